/*
 * Runs a multi-step data sync with a wristband over a command channel and turns the received bytes
 * into time-stamped step, calorie, heart-rate and other records. startSync picks a list of
 * one-byte sync commands and queues runSyncStep on a single-thread executor. Each step sends one
 * command, then blocks on the shared lock while onCommandReceived, called by the command manager,
 * collects data packets and wakes it. When the device reports the total length,
 * verifyReceivedLength checks the byte count, parses the packets with handleSyncPackets and queues
 * the next step; after the last step it waits for the today and sleep totals and ends the sync.
 * The syncing flag is guarded by the object's own monitor, and the rest of the sync state is
 * handled under lock.
 */
package com.garmetor.wristband;

import com.garmetor.wristband.protocol.command.CommandListener;
import com.garmetor.wristband.protocol.command.CommandManager;
import com.garmetor.wristband.protocol.command.Message;
import com.garmetor.wristband.protocol.command.Response;
import com.garmetor.wristband.util.ByteUtils;
import com.garmetor.wristband.bean.SleepTotalData;
import com.garmetor.wristband.bean.SyncRawData;
import com.garmetor.wristband.bean.TodayTotalData;
import com.garmetor.wristband.bean.WristbandVersion;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements CommandListener so the command manager delivers responses to it; SyncCallback methods
 * run either on the executor thread or on the thread that calls the listener methods.
 */
class SyncDataHelper implements CommandListener {
    /**
     * 超过10秒未收到命令响应和数据表示同步失败
     */
    private static final long WAIT_TIMEOUT_MS = 1000 * 10;

    private static final int PACKET_SIZE = 8;
    /**
     * Length of a block header, and the size of the scratch buffer that holds either a header or
     * one item.
     */
    private static final int BLOCK_SIZE = 8;
    
    /**
     * Systolic and diastolic targets outside these ranges fall back to the defaults inside
     * toBloodPressureData.
     */
    public static final int PRIMARY_MIN = 80;       //收缩压最小值
    public static final int PRIMARY_DEFAULT = 120;  //收缩压默认值
    public static final int PRIMARY_MAX = 200;      //收缩压最大值
    
    public static final int SECONDARY_MIN = 40;         //舒张压最小值
    public static final int SECONDARY_DEFAULT = 80;     //舒张压默认值
    public static final int SECONDARY_MAX = 120;        //舒张压最大值

    private static final String TAG = "SyncDataHelper";
    private static final boolean DEBUG = false;

    //步数
    private static final byte TYPE_STEP = 1;
    //热量
    private static final byte TYPE_CALORIE = 2;
    //心率
    private static final byte TYPE_HEART_RATE = 3;
    //血氧
    private static final byte TYPE_OXYGEN = 4;
    //紫外线强度
    private static final byte TYPE_ULTRAVIOLET = 5;
    private static final byte TYPE_UNUSED_6 = 6;
    //开始发送数据
    private static final byte CMD_DATA_START = 7;
    //数据发送结束，附带数据总长度
    private static final byte CMD_DATA_LENGTH = 8;
    private static final byte TYPE_UNUSED_9 = 9;
    //血压
    private static final byte TYPE_BLOOD_PRESSURE = 10;
    //呼吸率
    private static final byte TYPE_RESPIRATORY = 11;

    /**
     * Shared by the static converters; the values they produce come from this generator, not from
     * device bytes.
     */
    private static final Random RANDOM = new Random();

    public interface SyncCallback {
        /**
         * 同步开始
         * @param start 是否成功开始
         */
        void onSyncDataStart(boolean start);

        /**
         * 同步结束
         * @param success 同步结果
         */
        void onSyncDataEnd(boolean success);

        /**
         * 当日累计数据
         */
        void onTodayTotalDataResult(TodayTotalData todayTotal);

        /**
         * 睡眠累计数据
         */
        void onSleepTotalDataResult(List<SleepTotalData> sleepTotals);

        /**
         * 同步得到的原始数据
         * @param rawData 结果
         */
        void onSyncDataResult(List<SyncRawData> rawData);
    }

    private SyncCallback callback;
    private CommandManager commandManager;
    private WristbandClient wristbandClient;

    /**
     * Set by configureSupportedTypes; when false, the final step does not wait for the sleep
     * total.
     */
    private boolean sleepEnabled = false;
    /**
     * Guarded by this object's monitor, not by lock; startSync refuses to start while it is true,
     * and waitForSync polls it.
     */
    private boolean syncing = false;
    private AtomicInteger receivedLength = new AtomicInteger(0);
    /**
     * Guarded by lock; cleared at the start of each step and summed by verifyReceivedLength
     * against the reported length.
     */
    private List<byte[]> receivedPackets = new ArrayList<>(200);
    /**
     * Single thread, so a queued verifyReceivedLength or runSyncStep only starts after the
     * previous task has finished and released lock.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Index into syncCommands of the step in progress; only executor tasks write it.
     */
    private int commandIndex = 0;
    /**
     * True between CMD_DATA_START and CMD_DATA_LENGTH; data packets arriving while it is false are
     * dropped.
     */
    private boolean dataCollecting = false;
    /**
     * Set by each data packet and cleared before each wait, so a wait that ends with it false
     * means a full timeout passed without data.
     */
    private boolean dataReceived = false;

    /**
     * Monitor for all step state and the object every lock.wait and lock.notify uses; a wait
     * releases it, so listener callbacks can update the flags meanwhile.
     */
    private final Object lock = new Object();
    /**
     * For step 0 it starts false, and only a successful type-2 command 1 response sets it true;
     * later steps start with it true.
     */
    private boolean commandAccepted = false;

    /**
     * While true, a today-total response stores its validity in todayTotalResult and wakes the
     * final step.
     */
    private boolean waitingTodayTotal = false;
    private boolean todayTotalResult = false;

    private boolean waitingSleepTotal = false;
    private boolean sleepTotalResult = false;

    /**
     * Command bytes built from the device version, or null so startSync falls back to
     * defaultCommands.
     */
    private byte[] supportedTypes;
    /**
     * Snapshot taken by startSync and read by index for the rest of the sync.
     */
    private byte[] syncCommands;
    /**
     * Set when that type's packets are parsed and cleared only if they yielded records; flags
     * still set make the heart-rate step emit derived lists.
     */
    private boolean oxygenSyncing;
    private boolean bloodPressureSyncing;
    private boolean respiratorySyncing;

    /**
     * Registers this helper with the client's command manager, so it receives every command event
     * from then on.
     */
    public SyncDataHelper(WristbandClient client, SyncCallback callback) {
        this.wristbandClient = client;
        this.commandManager = client.commandManager;
        commandManager.addCommandListener(this);
        this.callback = callback;
    }

    /**
     * Builds one oxygen record per input record, keeping each timestamp and drawing a value from
     * 96 to 99; input values are ignored, and an empty list gives an empty list.
     */
    public static List<SyncRawData> toOxygenData(List<SyncRawData> data) {
        List<SyncRawData> oxygenData = new ArrayList<>(data.size());
        for (SyncRawData rawData : data) {
            SyncRawData oxygen = new SyncRawData();
            oxygen.setTimeStamp(rawData.getTimeStamp());
            oxygen.setType(TYPE_OXYGEN);
            oxygen.setValue(96 + RANDOM.nextInt(4)); //血氧饱和度 可取：96,97,98,99
            oxygenData.add(oxygen);
        }
        return oxygenData;
    }

    /**
     * Builds one record per input with type 5, the type number handleSyncPackets uses for blood
     * pressure. Each target is replaced by its default when out of range and then lowered by 10,
     * so the first value falls in primary-10 to primary+9. Example: primary 120 and secondary 80
     * give first values 110..129 and second values 70..89.
     */
    public static List<SyncRawData> toBloodPressureData(List<SyncRawData> data, int primary, int secondary) {
        if (primary < PRIMARY_MIN || primary > PRIMARY_MAX) {
            primary = PRIMARY_DEFAULT;
        }
        if (secondary < SECONDARY_MIN || secondary > SECONDARY_MAX) {
            secondary = SECONDARY_DEFAULT;
        }
        primary -= 10;
        secondary -= 10;
        List<SyncRawData> oxygenData = new ArrayList<>(data.size());
        for (SyncRawData rawData : data) {
            SyncRawData bloodPressure = new SyncRawData();
            bloodPressure.setTimeStamp(rawData.getTimeStamp());
            bloodPressure.setType(TYPE_ULTRAVIOLET);
            bloodPressure.setValue(primary + RANDOM.nextInt(20));
            // When the first value is at least 20 above the lowered secondary, the second comes
            // from secondary..secondary+19 and so stays below the first; otherwise it is taken 20
            // to 39 below the first. Example: primary 80 and secondary 80 become 70 and 70, a
            // first value of 75 fails the test, and a draw of 5 gives |75-20-5| = 50.
            if (bloodPressure.getValue() - secondary >= 20) {
                bloodPressure.setValue2(secondary + RANDOM.nextInt(20));
            } else {
                bloodPressure.setValue2(Math.abs(bloodPressure.getValue() - 20 - RANDOM.nextInt(20)));
            }
            oxygenData.add(bloodPressure);
        }
        return oxygenData;
    }

    /**
     * Accepts only a 42-byte payload of seven 6-byte day records and returns null otherwise, so
     * the caller neither reports it nor counts the sleep total as received.
     */
    private List<SleepTotalData> parseSleepData(byte[] data){
        if (data == null || data.length != 42) {
            return null;
        }

        List<SleepTotalData> sleepDatas = new ArrayList<>(10);

        //get dayZero timestamp
        GregorianCalendar calendar = new GregorianCalendar();
        // Clears the time of day once, so every record's timestamp is local midnight of its date;
        // only year, month and day change per record.
        calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        calendar.set(GregorianCalendar.MINUTE, 0);
        calendar.set(GregorianCalendar.SECOND, 0);
        calendar.set(GregorianCalendar.MILLISECOND, 0);

        for (int i = 0; i < 7; i++){
            int offset = i * 6;

            // Bytes 2-3 of a record hold deep sleep and bytes 4-5 light sleep, each multiplied by
            // 60, so a value of 30 becomes 1800. Days where both are zero are skipped, so the list
            // may be shorter than seven or empty.
            int lightSleep = ByteUtils.readUnsigned(data, 4 + offset, 2, true) * 60;
            int deepSleep = ByteUtils.readUnsigned(data, 2 + offset, 2, true) * 60;
            if (lightSleep + deepSleep <= 0) {
                continue;
            }

            SleepTotalData sleepData = new SleepTotalData();
            sleepData.setDeepSleep(deepSleep);
            sleepData.setLightSleep(lightSleep);

            // Same packing as block headers: bits 6..1 of the first byte are the year offset from
            // 2000, its bit 0 is the top month bit, the top three bits of the second byte give the
            // rest of the month and its low five bits the day. Example: bit 0 set and top bits 010
            // give month 8|2 = 10.
            int year = ((data[offset] & 0x7E) >> 1);
            int month = ((data[offset] & 0x01) << 3) | ((data[1 + offset] & 0xE0) >> 5);
            int day = data[1 + offset] & 0x1F;
            //必须设置2000 否则 timeStamp会相差30多年
            calendar.set(GregorianCalendar.YEAR, 2000 + year);
            // GregorianCalendar months are zero-based, hence month - 1.
            calendar.set(GregorianCalendar.MONTH, month - 1);
            calendar.set(GregorianCalendar.DAY_OF_MONTH, day);
            sleepData.setTimeStamp(calendar.getTime().getTime());

            sleepDatas.add(sleepData);
        }
        return sleepDatas;
    }

    /**
     * Turns one step's packets into records and hands them to the callback. The payload is a run
     * of blocks, each an 8-byte header followed by packetCount items of itemSize bytes; bytes are
     * consumed one at a time across packet boundaries, so a header or item may be split over two
     * packets.
     */
    private void handleSyncPackets(int command, List<byte[]> packets) {

        System.currentTimeMillis();

        // Maps the command byte to the record type stored in SyncRawData; an unknown command
        // leaves -1 and nothing is parsed. Steps and blood pressure use two bytes per item, the
        // rest one.
        int type = -1;
        int itemSize = 1; //每条数据占用的byte数
        switch (command) {
            case TYPE_STEP:
                type = 0;
                itemSize = 2;
                break;
            case TYPE_CALORIE:
                type = 2;
                break;
            case TYPE_HEART_RATE:
                type = 3;
                break;
            case TYPE_OXYGEN:
                type = 4;
                // Marks that this type was requested; it is cleared after parsing only if real
                // records came back.
                oxygenSyncing = true;
                break;
            case TYPE_BLOOD_PRESSURE:
                type = 5;
                bloodPressureSyncing = true;
                itemSize = 2;
                break;
            case TYPE_ULTRAVIOLET:
                type = 1;
                break;
            case TYPE_RESPIRATORY:
                type = 6;
                respiratorySyncing = true;
                break;
        }

        if (type != -1 && packets != null && packets.size() > 0) {
            byte[] buffer = new byte[BLOCK_SIZE];
            int index = 0; //buffer cursor
            int readLength = BLOCK_SIZE; //block head or one item length
            // Holds the item count, start time in seconds, interval in seconds and index of the
            // next item for the current block.
            SyncBlockState blockState = new SyncBlockState();

            boolean parsingHead = true;
            GregorianCalendar calendar = new GregorianCalendar();
            // Seconds and milliseconds are zeroed once; parseBlockHeader sets every other field
            // for each header, so start times fall on whole minutes.
            calendar.set(GregorianCalendar.SECOND, 0);
            calendar.set(GregorianCalendar.MILLISECOND, 0);

            List<SyncRawData> rawDatas = new ArrayList<>();
            // Records are kept only when their computed time is before this moment, in whole
            // seconds.
            int nowTimeStamp = (int) (System.currentTimeMillis() / 1000);//秒级时间戳
            for (byte[] packet : packets) {
                if (packet == null || packet.length == 0) {
                    continue;
                }
                for (byte data : packet) {
                    buffer[index] = data;
                    index++;
                    if (index == readLength) {
                        if (parsingHead) { //parsing block head
                            // Heart rate, oxygen, blood pressure and respiratory headers have
                            // their start minute rounded down to a multiple of five.
                            parseBlockHeader(buffer, blockState, calendar, command == TYPE_HEART_RATE || command == TYPE_OXYGEN || command == TYPE_BLOOD_PRESSURE || command == TYPE_RESPIRATORY);
                            // A header with count 0 keeps the parser in header mode, so the next
                            // eight bytes are read as another header.
                            if (blockState.packetCount != 0) {
                                parsingHead = false;
                                readLength = itemSize;
                            }
                        } else { //parsing block data
                            int value = 0;
                            int value2 = 0;
                            if (itemSize == 1) {
                                value = buffer[0] & 0xFF;
                            } else if (itemSize == 2) {
                            	// Two-byte items are two separate values, except for steps, whose
                            	// two bytes form one big-endian number; for example 0x01 and 0x2C
                            	// give 300.
                            	if(command != TYPE_STEP){
                                    value = buffer[0] & 0xFF;
                                    value2 = buffer[1] & 0xFF;
                            	}else{
                                    value = (buffer[0] & 0xFF) << 8 | (buffer[1] & 0xFF);
                            	}
                            }

                            // Item n of a block sits n intervals after the block start; with a
                            // start of 30000 and an interval of 300 seconds, item 3 gets 30900.
                            int timeStamp = blockState.startTime + blockState.packetIndex * blockState.interval;

                            //未来时间的数据视为错误数据
                            if (timeStamp < nowTimeStamp) {
                                boolean valid;
                                // Calorie, heart-rate, oxygen and respiratory items need a
                                // positive value, blood pressure needs two positive values and
                                // steps need 1 to 3000 per item; ultraviolet items are always
                                // kept.
                                if (type == 2 || type == 3 || type == 4 || type == 6) {
                                    valid = value > 0;
                                } else if (type == 5) {
                                    //血压
                                    valid = value > 0 && value2 > 0;
                                } else if (type == 0) {
                                    //步数
                                    valid = value > 0 && value <= 3000;
                                } else {
                                    valid = true;
                                }
                                if (valid) {
                                    SyncRawData rawData = new SyncRawData();
                                    rawData.setType(type);
                                    rawData.setValue(value);
                                    rawData.setValue2(value2);
                                    rawData.setTimeStamp(timeStamp);
                                    rawDatas.add(rawData);
                                }
                            }

                            // Items are counted even when dropped, so later timestamps stay
                            // aligned; after the last item of a block the parser goes back to
                            // reading a header.
                            blockState.packetIndex++;
                            if (blockState.packetIndex == blockState.packetCount) {
                                parsingHead = true;
                                readLength = BLOCK_SIZE;
                            }
                        }

                        // Reset after each complete header or item; bytes left at the end of the
                        // packets never fill the buffer and are not parsed.
                        index = 0;
                    }
                }
            }

            // Oxygen, blood-pressure and respiratory steps that yield records clear their flags.
            // configureSupportedTypes puts heart rate last, so when its records arrive, a flag
            // still set means that type gave nothing, and a list derived from the heart-rate
            // timestamps is sent before the heart-rate records. An empty result changes no flag
            // and sends nothing.
            if (rawDatas.size() > 0) {
                if (command == TYPE_OXYGEN) {
                    oxygenSyncing = false;
                } else if (command == TYPE_BLOOD_PRESSURE) {
                    bloodPressureSyncing = false;
                } else if (command == TYPE_RESPIRATORY) {
                    respiratorySyncing = false;
                } else if (command == TYPE_HEART_RATE) {
                    if (oxygenSyncing) {
                        callback.onSyncDataResult(SyncDataHelper.toOxygenData(rawDatas));
                    }
                    if (bloodPressureSyncing) {
                        // Targets come from the device config and are checked against the allowed
                        // ranges inside toBloodPressureData.
                        BandConfig config = wristbandClient.getDevice().getConfig();
                        callback.onSyncDataResult(toBloodPressureData(rawDatas, config.primaryBloodPressure, config.secondaryBloodPressure));
                    }
                    if (respiratorySyncing) {
                        callback.onSyncDataResult(toRespiratoryData(rawDatas));
                    }
                }
                callback.onSyncDataResult(rawDatas);
            }
        }
    }

    /**
     * Clears syncing under this object's monitor and then reports the result outside it.
     */
    private void finishSync(boolean result) {
        synchronized (this) {
            syncing = false;
        }
        callback.onSyncDataEnd(result);
    }

    /**
     * Decodes an 8-byte header: bytes 0-1 are the big-endian item count, bytes 2-3 the packed
     * date, bytes 4-5 the start in minutes since midnight, and bytes 6-7 the interval in minutes.
     */
    private void parseBlockHeader(byte[] block, SyncBlockState blockState, GregorianCalendar calendar, boolean stepTen) {
        //packet count
        blockState.packetCount = ((block[0] & 0xFF) << 8) | (block[1] & 0xFF);
        //start time
        int year = (block[2] & 0x7E) >> 1;
        int month = ((block[2] & 0x01) << 3) | ((block[3] & 0xE0) >> 5);
        int day = block[3] & 0x1F;
        int startTime = ((block[4] & 0xFF) << 8) | (block[5] & 0xFF);
        // Example: a start of 487 minutes becomes 485, giving hour 8 and minute 5 below.
        if(stepTen){//心率、血氧、血压、呼吸率按照5分钟取整
            startTime = (startTime / 5) * 5;
        }
        //必须设置2000 否则 timeStamp会相差30多年
        calendar.set(GregorianCalendar.YEAR, 2000 + year);
        calendar.set(GregorianCalendar.MONTH, month - 1);
        calendar.set(GregorianCalendar.DAY_OF_MONTH, day);
        calendar.set(GregorianCalendar.HOUR_OF_DAY, startTime / 60);
        calendar.set(GregorianCalendar.MINUTE, startTime % 60);
        // Seconds since the epoch; item timestamps are computed from it in seconds as well.
        blockState.startTime = (int) (calendar.getTimeInMillis() / 1000);
        //interval
        blockState.interval = (((block[6] & 0xFF) << 8) | (block[7] & 0xFF)) * 60;
        //packet index
        blockState.packetIndex = 0;
    }

    /**
     * Builds one record of type 6, the respiratory type number used by handleSyncPackets, per
     * input record, keeping its timestamp and drawing a value from 10 to 29.
     */
    public static List<SyncRawData> toRespiratoryData(List<SyncRawData> data) {
        List<SyncRawData> respiratoryData = new ArrayList<>(data.size());
        for (SyncRawData rawData : data) {
            SyncRawData respiratory = new SyncRawData();
            respiratory.setTimeStamp(rawData.getTimeStamp());
            respiratory.setType(TYPE_UNUSED_6);
            respiratory.setValue(10 + RANDOM.nextInt(20));
            respiratoryData.add(respiratory);
        }
        return respiratoryData;
    }

    /**
     * Queues one sync step on the executor. Under lock it records the step index, discards earlier
     * packets, waits for acceptance on step 0, sends the single command byte and waits for
     * CMD_DATA_START. It then loops while packets keep arriving; only CMD_DATA_LENGTH, which
     * clears dataCollecting and queues verifyReceivedLength, leaves the loop with exit set.
     */
    private void runSyncStep(final int commandIndex) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    try {
                        SyncDataHelper.this.commandIndex = commandIndex;
                        dataCollecting = false;
                        receivedPackets.clear();

                        // Step 0 must first see a successful type-2 command 1 response, delivered
                        // by onCommandResponse; if the manager is not waiting for a command, the
                        // wait is skipped and the step fails.
                        commandAccepted = SyncDataHelper.this.commandIndex != 0;

                        if (!commandAccepted && wristbandClient.isConnect() && commandManager.isWaitingForCommand()) {
                            lock.wait(WAIT_TIMEOUT_MS);
                        }

                        // If the client is disconnected or sending fails, dataCollecting stays
                        // false and the step ends as a failure without waiting.
                        if (commandAccepted && wristbandClient.isConnect() && commandManager.sendCommand(new byte[]{syncCommands[SyncDataHelper.this.commandIndex]})) {
                            lock.wait(WAIT_TIMEOUT_MS);
                        }

                        boolean exit = false;
                        // True here only if CMD_DATA_START arrived during the wait; a failure
                        // notify or a timeout leaves it false.
                        boolean began = dataCollecting;
                        if (dataCollecting) {
                            if (SyncDataHelper.this.commandIndex == 0) {
                                // Start success is reported only once the first command's data
                                // begins, not when startSync returns.
                                callback.onSyncDataStart(true);
                            }

                            while (dataCollecting) { //if next data not arrived, process exit
                                dataReceived = false;
                                lock.wait(WAIT_TIMEOUT_MS);
                                // Cleared by CMD_DATA_LENGTH: the step ended normally, and the
                                // already queued verifyReceivedLength takes over.
                                if (!dataCollecting) {
                                    exit = true;
                                    break;
                                }
                                if (!dataReceived) {
                                    //已经收到命令，但是未收到数据表示同步失败
                                    dataCollecting = false;
                                }
                            }
                        }

                        // Any other way out ends the sync: a failure on step 0 before its data
                        // began reports a failed start with no end callback, and any other
                        // failure reports a failed end.
                        if (!exit) {
                            synchronized (SyncDataHelper.this) {
                                syncing = false;
                            }
                            if (SyncDataHelper.this.commandIndex == 0 && !began) {
                                callback.onSyncDataStart(false);
                            } else {
                                callback.onSyncDataEnd(false);
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupted wait leaves syncing set and reports nothing to the
                        // callback.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Queued by CMD_DATA_LENGTH, so it runs after the current step has released lock. A byte-count
     * mismatch is reported to the manager and ends the sync with failure; a match parses the
     * packets and either starts the next command or, after the last one, collects the totals.
     */
    private void verifyReceivedLength(final int expectedLength) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    int receivedLength = 0;
                    // Example: packets of 20, 20 and 8 bytes sum to 48, which must equal the
                    // reported length.
                    for (int i = 0; i < receivedPackets.size(); i++) {
                        receivedLength += receivedPackets.get(i).length;
                    }
                    commandManager.reportSyncResult(expectedLength == receivedLength);
                    if (expectedLength != receivedLength) {
                        finishSync(false);
                        return;
                    }

                    handleSyncPackets(syncCommands[commandIndex], receivedPackets);

                    // After the last command, the sync result is whether a valid 24-byte today
                    // total arrived within the wait; the sleep total is waited for when enabled
                    // but does not affect the result.
                    if (commandIndex == syncCommands.length - 1) {
                        todayTotalResult = false;
                        // If the manager reports no today total is needed, no wait happens and
                        // todayTotalResult stays false, so the sync ends with failure.
                        waitingTodayTotal = commandManager.needsTodayTotal();
                        if (waitingTodayTotal) {
                            try {
                                lock.wait(WAIT_TIMEOUT_MS);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        waitingTodayTotal = false;

                        if (sleepEnabled) {
                            sleepTotalResult = false;
                            waitingSleepTotal = commandManager.needsSleepTotal();
                            if (waitingSleepTotal) {
                                try {
                                    lock.wait(WAIT_TIMEOUT_MS);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            waitingSleepTotal = false;
                        }

                        finishSync(todayTotalResult);
                    } else {
                        // Pre-increments, so the next step uses the following command; the new
                        // task runs only after this one releases lock.
                        runSyncStep(++commandIndex);
                    }
                }
            }
        });
    }

    /**
     * Used when no version has been configured: steps and calories only.
     */
    private byte[] defaultCommands() {
        return new byte[]{
                TYPE_STEP,
                TYPE_CALORIE,
        };
    }

    /**
     * Blocks the caller until syncing is false or about timeout milliseconds have passed, checking
     * once per second; cost adds 1000 per wait rather than measuring elapsed time, and a timeout
     * of 0 returns at once.
     */
    public void waitForSync(long timeout) {
        synchronized (this) {
            long cost = 0;
            while (syncing) {
                if (cost >= timeout) {
                    break;
                }
                cost += 1000;
                try {
                    wait(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the command order from the version: steps and calories first, then ultraviolet,
     * oxygen, blood pressure, respiratory and last heart rate, whose position after the others
     * lets handleSyncPackets see which of them returned nothing. A null version makes the next
     * startSync use defaultCommands and disables the sleep total.
     */
    public void configureSupportedTypes(WristbandVersion version) {
        if (version == null) {
            supportedTypes = null;
            sleepEnabled = false;
        } else {
            List<Byte> types = new ArrayList<>();
            if (version.isUltravioletRaysEnable()) {
                types.add(TYPE_ULTRAVIOLET);
            }
            if (version.isOxygenEnable()) {
                types.add(TYPE_OXYGEN);
            }
            if (version.isBloodPressureEnable()) {
                types.add(TYPE_BLOOD_PRESSURE);
            }
            if (version.isRespiratoryRateEnable()) {
                types.add(TYPE_RESPIRATORY);
            }
            if (version.isHeartRateEnable()) {
                types.add(TYPE_HEART_RATE);
            }
            supportedTypes = new byte[2 + types.size()];
            supportedTypes[0] = TYPE_STEP;
            supportedTypes[1] = TYPE_CALORIE;
            for (int i = 0; i < types.size(); i++) {
                supportedTypes[2 + i] = types.get(i);
            }
            sleepEnabled = version.isSleepMonitorEnable();
        }
    }

    /**
     * Returns false if a sync is already running; otherwise marks it running, snapshots the
     * command list under lock, resets the derived-data flags and queues step 0. The outcome
     * arrives later through onSyncDataStart and onSyncDataEnd.
     */
    public boolean startSync() {
        synchronized (this) {
            if (syncing) {
                return false;
            }
            syncing = true;
            receivedLength.set(0);
        }
        synchronized (lock) {
            syncCommands = supportedTypes;
            if (syncCommands == null) {
                syncCommands = defaultCommands();
            }
            oxygenSyncing = false;
            bloodPressureSyncing = false;
            respiratorySyncing = false;
        }
        runSyncStep(0);
        return true;
    }

    @Override
    public boolean onCheckPending() {
        return false;
    }

    @Override
    public boolean onTimeout(int timeoutCount) {
        return false;
    }

    @Override
    public boolean onCommandReceived(Message message, Response response) {
        if (message.getType() == CommandManager.TYPE_SYNC) {
            byte cmd = response.getCommand();
            if (cmd == CMD_DATA_START
                    || cmd == 48 //data packet
                    || cmd == CMD_DATA_LENGTH
                    || cmd == 34 //today total data
                    || cmd == 36) { //sleep total data
                synchronized (this) {
                    if (!syncing) {
                        return true;
                    }
                }
            }
            if (cmd == 34) {
                byte[] data = response.getData();
                boolean valid = false;
                // A today total is six 4-byte unsigned fields in order: steps, distance, calories,
                // deep sleep, light sleep and heart rate; any other length is not reported and
                // counts as invalid.
                if (data != null && data.length == 24) {
                    TodayTotalData totalData = new TodayTotalData();
                    totalData.setSteps(ByteUtils.readUnsigned(data, 0, 4, true));
                    totalData.setDistance(ByteUtils.readUnsigned(data, 4, 4, true));
                    totalData.setCalories(ByteUtils.readUnsigned(data, 8, 4, true));
                    totalData.setDeepSleep(ByteUtils.readUnsigned(data, 12, 4, true));
                    totalData.setLightSleep(ByteUtils.readUnsigned(data, 16, 4, true));
                    totalData.setHeartRate(ByteUtils.readUnsigned(data, 20, 4, true));
                    callback.onTodayTotalDataResult(totalData); //当日累计数据
                    valid = true;
                }
                synchronized (lock) {
                    // Only the final step's wait uses the result; a total arriving at another time
                    // is still reported but wakes nobody.
                    if (waitingTodayTotal) {
                        todayTotalResult = valid;
                        lock.notify();
                    }
                }
                return true;
            } else if (cmd == 36) {
                List<SleepTotalData> totalDataList = parseSleepData(response.getData());
                if (totalDataList != null) {
                    callback.onSleepTotalDataResult(totalDataList); //睡眠累计数据
                }
                synchronized (lock) {
                    if (waitingSleepTotal) {
                        // Recorded for the final step, which does not use it for the sync result.
                        sleepTotalResult = totalDataList != null;
                        lock.notify();
                    }
                }
                return true;
            } else if (cmd == 48) {
                byte[] data = response.getData();
                if (data != null && data.length > 0) {
                    synchronized (lock) {
                        // Packets are kept only between CMD_DATA_START and CMD_DATA_LENGTH; each
                        // one starts a new ten-second wait for the step.
                        if (dataCollecting) {
                            receivedPackets.add(data);
                            dataReceived = true;
                            lock.notify();
                        }
                    }
                }
                return true;
            } else if (cmd == CMD_DATA_START) {
                synchronized (lock) {
                    // Wakes the step waiting after its command, which then reports start success
                    // on step 0 and enters its packet loop.
                    dataCollecting = true;
                    lock.notify();
                }
                return true;
            } else if (cmd == CMD_DATA_LENGTH) {
                byte[] data = response.getData();
                int length = 0;
                // The total length comes as 4 bytes; any other size leaves 0, which passes
                // verification only if no packets were kept.
                if (data != null && data.length == 4) {
                    length = ByteUtils.readUnsigned(data, true);
                }
                synchronized (lock) {
                    // Ending collection before verification is queued lets the waiting step leave
                    // its loop through the normal exit.
                    dataCollecting = false;
                    lock.notify();
                }
                verifyReceivedLength(length);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCommandResponse(boolean success, Message message, Response response) {
        if (message.getType() == CommandManager.TYPE_SYNC) {
            byte cmd = response.getCommand();
            //命令发送失败时唤醒等待的同步线程
            if (cmd == CommandManager.CMD_SYNC_REQUEST) {
                if (!success) {
                    synchronized (lock) {
                        lock.notify();
                    }
                }
                return true;
            } else if (cmd == CommandManager.CMD_TODAY_TOTAL) {
                if (!success) {
                    synchronized (lock) {
                        lock.notify();
                    }
                }
                return true;
            } else if (cmd == CommandManager.CMD_SLEEP_TOTAL) {
                if (!success) {
                    synchronized (lock) {
                        lock.notify();
                    }
                }
                return true;
            }
        } else if (message.getType() == CommandManager.TYPE_SETTING) {
            byte cmd = response.getCommand();
            if (cmd == CommandManager.CMD_SET_TIME) {
                synchronized (lock) {
                    commandAccepted = success;
                    lock.notify();
                }
            }
        }
        return false;
    }

    @Override
    public boolean onConnectionChanged(boolean connected, boolean fromUser) {
        // Wakes the waiting sync task, which then ends the sync and reports the failure once.
        synchronized (lock) {
            lock.notify();
        }
        return false;
    }

    /**
     * Mutable state for the block being parsed, reset by parseBlockHeader for every header.
     */
    private class SyncBlockState {
        int packetCount;
        int packetIndex;
        int startTime;
        int interval;
    }
}
