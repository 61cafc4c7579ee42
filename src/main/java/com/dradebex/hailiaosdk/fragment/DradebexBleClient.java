/*
 * Manages one BLE link to a remote device: it gets the adapter, connects through ConnectThread,
 * picks write and notify characteristics from the discovered services, and turns incoming
 * notifications into protocol frames. Outgoing bytes from the inherited command handler go through
 * writeBytes to a SendThread, which calls writeData packet by packet and waits on writePending
 * between packets. Incoming chunks are hex-encoded and collected in receiveBuffer by
 * handleNotifyData. It resynchronises on a frame start, checks length and checksum in the 2.1 or
 * 4.0 layout, drops quick repeats of short messages, and posts each good frame to the main looper.
 * connect and setupCharacteristics must have run before writes, since writeData uses bluetoothGatt
 * and the chosen characteristic.
 */
package com.dradebex.hailiaosdk.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dradebex.hailiaosdk.listener.CardEventListener;
import com.dradebex.hailiaosdk.util.BeidouCommandHandler;
import com.dradebex.hailiaosdk.util.ByteCodec;
import com.dradebex.hailiaosdk.util.CommonUtils2;
import com.dradebex.hailiaosdk.util.Logger;
import com.dradebex.hailiaosdk.util.ProtocolType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class DradebexBleClient extends BeidouCommandHandler {
    /**
     * Log tag, also used by SendThread.
     */
    static final String TAG2 = "h";
    /**
     * Set by ConnectThread before the connect attempt; ConnectThread clears it again if the
     * attempt throws and no GATT handle exists.
     */
    String deviceAddress;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Replaced by ConnectThread, which closes any old handle first, and closed and set to null by
     * reset.
     */
    BluetoothGatt bluetoothGatt;
    Context context;
    /**
     * Handshake flag for SendThread: it is set before each packet write and the sender polls until
     * something else clears it; writeData itself never touches it.
     */
    boolean writePending = false;
    int connectionState = 0;
    boolean connected = false;
    private BluetoothManager bluetoothManager;
    BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    final BluetoothGattCallback gattCallback = new GattCallback(this);
    /**
     * Hex text of received bytes not yet consumed as a frame, two characters per byte; only
     * handleNotifyData changes it.
     */
    String receiveBuffer = "";
    /**
     * Hex of the last short-message frame passed on; together with lastFrameTime it lets a repeat
     * arriving within 2 seconds be dropped.
     */
    private String lastFrame = "";
    private Calendar lastFrameTime = Calendar.getInstance();

    public DradebexBleClient(Context context, CardEventListener listener) {
        super(listener);
        this.context = context;
    }

    /**
     * Builds a label from the Android property bits: 2 is read, 4 or 8 is write, and 16 or 32 is
     * reported as Notify, joined with " & " in that order. Properties 0x0A give "Read & Write",
     * 0x18 gives "Write & Notify", 0x30 gives just "Notify", and none of these bits gives null.
     */
    public static String describeProperties(Context context, BluetoothGattCharacteristic characteristic) {
        String read = null;
        if (hasFlag(characteristic.getProperties(), 2)) {
            read = "Read";
        }
        String write = null;
        if (hasFlag(characteristic.getProperties(), 8) | hasFlag(characteristic.getProperties(), 4)) {
            write = "Write";
        }
        String notify = null;
        if (hasFlag(characteristic.getProperties(), 16)) {
            notify = "Notify";
        }
        if (hasFlag(characteristic.getProperties(), 32)) {
            notify = "Notify";
        }
        String descr;
        if (read != null) {
            descr = write != null ? read + " & " + write : read;
        } else {
            descr = write;
        }
        if (descr == null) {
            return notify;
        }
        if (notify == null) {
            return descr;
        }
        return descr + " & " + notify;
    }

    public static void logMessage(String message) {
    }

    /**
     * True only when every bit of flag is also set in mask; a flag of 0 is always true.
     */
    public static boolean hasFlag(int mask, int flag) {
        if ((mask & flag) == flag) {
            return true;
        }
        return false;
    }

    /**
     * Appends the text to H3LOG.txt in the external storage root when media is mounted, otherwise
     * in the download cache directory, creating the parent directories and file first. Bytes use
     * the platform default charset, and any failure is printed and swallowed, so callers never see
     * an error.
     */
    public static void writeLogFile(String log) {
        String dir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory().toString();
        } else {
            dir = Environment.getDownloadCacheDirectory().toString();
        }
        String fileName = dir + File.separator + "H3LOG" + ".txt";
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file, true);
            try {
                outputStream.write(log.getBytes());
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on local delivery of notifications and then writes the enable value to the
     * characteristic's configuration descriptor; it does nothing until both the adapter and a GATT
     * handle exist.
     */
    public void setNotification(BluetoothGattCharacteristic chara, boolean enabled) {
        if (bluetoothAdapter != null && bluetoothGatt != null) {
            bluetoothGatt.setCharacteristicNotification(chara, enabled);
            writeNotifyDescriptor(chara, true);
        }
    }

    /**
     * Returns at once. The connection is made on a ConnectThread, which closes any previous GATT
     * handle and opens a direct, non-auto connection; results arrive through gattCallback.
     */
    public void connect(String deviceAddress) {
        new ConnectThread(this, deviceAddress).start();
    }

    /**
     * Each call starts its own SendThread; the threads take turns, one buffer at a time.
     */
    @Override
    protected synchronized void writeBytes(byte[] data) {
        new SendThread(this, data).start();
    }

    /**
     * Caches the BluetoothManager after the first successful lookup and fetches the adapter again
     * on every call. It returns false if either is unavailable; ConnectThread and setNotification
     * do nothing while the adapter is null.
     */
    public boolean initAdapter() {
        if (this.bluetoothManager == null) {
            this.bluetoothManager = (BluetoothManager) this.context.getSystemService("bluetooth");
            if (this.bluetoothManager == null) {
                return false;
            }
        }
        this.bluetoothAdapter = this.bluetoothManager.getAdapter();
        if (this.bluetoothAdapter == null) {
            return false;
        }
        return true;
    }

    @Override
    public void reset() {
        // Holds the same monitor as handleNotifyData, so teardown cannot interleave with frame
        // parsing. It disconnects, pauses 20 ms, then closes and clears the handle; with no handle
        // it does nothing.
        synchronized (this) {
            if (bluetoothAdapter != null && (bluetoothGatt != null)) {
                bluetoothGatt.disconnect();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bluetoothGatt.close();
                bluetoothGatt = null;
            }
        }
    }

    /**
     * Looks up the standard client characteristic configuration descriptor (UUID 0x2902) and
     * writes the enable-notification value to it through the GATT handle. If enabled is false or
     * the descriptor is absent, nothing is written.
     */
    public void writeNotifyDescriptor(BluetoothGattCharacteristic bluetoothGattCharacteristic, boolean enabled) {
        if (this.bluetoothAdapter == null || this.bluetoothGatt == null) {
            // This only logs and execution continues; a missing handle then surfaces as the
            // NullPointerException caught below.
            Logger.logWarning(TAG2, "BluetoothAdapter not initialized");
        }
        try {
            BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            if (descriptor != null && enabled) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                this.bluetoothGatt.writeDescriptor(descriptor);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            bluetoothGattCharacteristic.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sends one packet through the write characteristic if one was found, otherwise through the
     * notify characteristic. Android queues the write and returns before it completes, which is
     * why SendThread waits on writePending after each call.
     */
    public void writeData(byte[] bytes) {
        if (this.writeCharacteristic != null) {
            this.writeCharacteristic.setValue(bytes);
            this.bluetoothGatt.writeCharacteristic(this.writeCharacteristic);
            return;
        }
        this.notifyCharacteristic.setValue(bytes);
        this.bluetoothGatt.writeCharacteristic(this.notifyCharacteristic);
    }

    /**
     * After this, writeData has no characteristic to write through until setupCharacteristics runs
     * again.
     */
    public void clearCharacteristics() {
        this.writeCharacteristic = null;
        this.notifyCharacteristic = null;
    }

    /**
     * Called with each notified chunk. It is synchronized so chunks are appended and parsed one at
     * a time and in order. A frame can span several chunks, and one chunk can hold more than one
     * frame, so leftovers stay in the buffer between calls.
     */
    synchronized void handleNotifyData(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data != null) {
            if (data.length > 0) {
                String dataHex = ByteCodec.toHex(data);
                receiveBuffer = receiveBuffer + dataHex;
                // A chunk holding this marker skips framing: the buffer is cleared and only this
                // chunk's hex goes to the listener.
                if (dataHex.contains("A5A5A5A5A5")) {
                    receiveBuffer = "";
                    listener.onResultReceived(dataHex);
                } else if (this.receiveBuffer.length() < 14 || receiveBuffer.length() > 1024) {
                    this.receiveBuffer = "";
                } else {
                    // every frame starts with '$' (0x24)
                    int pos = this.receiveBuffer.indexOf("24");
                    // If the buffer does not begin at a frame start, it is trimmed to the first
                    // "24". If the five bytes from there decode to fewer than five characters, one
                    // byte is dropped and the next call searches again. With no "24" at all, the
                    // buffer is emptied.
                    if (pos != 0) {
                        try {
                            if (pos == -1) {
                                receiveBuffer = "";
                                return;
                            }
                            receiveBuffer = receiveBuffer.substring(pos);
                            String ascii = ByteCodec.hexToText(receiveBuffer.substring(0, 10));
                            if (ascii.length() < 5) {
                                this.receiveBuffer = this.receiveBuffer.substring(2);
                                return;
                            }
                        } catch (Exception e) {
                            Log.e("收到错误协议-不包含协议头", this.receiveBuffer);
                            this.receiveBuffer = this.receiveBuffer.substring(2);
                            e.printStackTrace();
                        }
                    }
                    // too little left after trimming; keep it buffered for the next notification
                    if (this.receiveBuffer.length() < 14) {
                        return;
                    }
                    // The first 6 bytes as hex; the tags below are searched for anywhere in it.
                    String type = this.receiveBuffer.substring(0, 12);
                    // The 2.1 text layout applies when the configured protocol type is 2 and the
                    // type is none of the four tags that always use the 4.0 layout. Those four
                    // tags, or protocol type 4, go to the 4.0 branch. Any other protocol type with
                    // any other tag matches neither branch, so the data just waits until the
                    // buffer passes 1024 characters and is cleared.
                    if (BeidouCommandHandler.protocalType == 2 && !type.contains("2456455258") && !type.contains("24474A5858") && !type.contains("24474A4D4C") && !type.contains("244750474A")) {
                        Logger.logError("2.1protocol", this.receiveBuffer);
                        try {
                            type.indexOf("244244494349");
                            type.indexOf("244244445752");
                            type.indexOf("244244474A58");
                            // For a short message, a later copy of the same tag after the first 6
                            // bytes makes the parse restart from that copy.
                            if (type.contains("244244545852")) {
                                String rest = this.receiveBuffer.substring(12);
                                pos = rest.indexOf("244244545852");
                                if (pos != -1) {
                                    this.receiveBuffer = rest.substring(pos);
                                }
                            }
                            // Without a complete frame, nothing is consumed and the data waits for
                            // the next chunk.
                            if (ByteCodec.hasCompleteFrame(this.receiveBuffer)) {
                                // a 2.1 frame ends with CR LF
                                int endPos = this.receiveBuffer.indexOf("0D0A") + 4;
                                String dataHex2 = this.receiveBuffer.substring(0, endPos);
                                Logger.logError(TAG2, "dataHex:" + this.receiveBuffer + "截取的：" + dataHex2);
                                if (type.contains("244244545852")) {
                                    String ascii2 = ByteCodec.hexToText(dataHex2);
                                    // The ASCII text is split at '*'. Everything before it is
                                    // checksummed with the H3 rule or the standard rule, depending
                                    // on PROTOCAL_TYPE, and compared with the two characters after
                                    // it.
                                    String decodeContent = ascii2.substring(0, ascii2.indexOf("*"));
                                    String checkCode = ascii2.substring(ascii2.indexOf("*") + 1, ascii2.indexOf("*") + 3);
                                    if (!(PROTOCAL_TYPE == ProtocolType.DRADEBEX_PROTOCAL_H3 ? ByteCodec.checksumH3(decodeContent) :
                                            ByteCodec.checksum(decodeContent)).equals(checkCode)) {
                                        throw new Exception("收到的短报文协议不正确，校验和不对");
                                    }
                                    logMessage("\n原始短报文:" + ascii2);
                                }
                                // The frame is consumed first, so anything after it stays buffered
                                // for the next call.
                                this.receiveBuffer = this.receiveBuffer.substring(endPos);
                                // Milliseconds since the last accepted short message; only short
                                // messages reset this clock.
                                long time = CommonUtils2.millisBetween(this.lastFrameTime, Calendar.getInstance());
                                if (type.contains("244244545852")) {
                                    // the same short message arriving again within 2 seconds is dropped
                                    if (dataHex2.equals(this.lastFrame) && time < 2000) {
                                        // The whole buffer is emptied, not just the repeated
                                        // frame.
                                        this.receiveBuffer = "";
                                        return;
                                    }
                                    this.lastFrameTime = Calendar.getInstance();
                                    this.lastFrame = dataHex2;
                                }
                                // The frame is handed to the main thread inside a SendCommandTask.
                                new Handler(Looper.getMainLooper()).post(new SendCommandTask(this, dataHex2));
                            }
                        } catch (Exception e2) {
                            notifyDeviceError(this.receiveBuffer, e2.getMessage());
                            this.receiveBuffer = "";
                        }
                    } else if (BeidouCommandHandler.protocalType == 4 || ((type.contains("2456455258")) || (type.contains("24474A5858")) || (type.contains("244750474A")) || (type.contains("24474A4D4C")))) {
                        // bytes 5..6 of a 4.0 frame hold the whole frame length
                        int length = Integer.valueOf(ByteCodec.hexToDecimal(this.receiveBuffer.substring(10, 14))).intValue();
                        Logger.logError("4.0protocol", this.receiveBuffer);
                        // Each known tag has either a fixed length or an allowed range, and an
                        // unknown tag fails. The first tag that matches, in this order, decides.
                        try {
                            if (type.indexOf("2449435858") != -1) {
                                if (length != 22) {
                                    throw new Exception("收到的北斗卡信息长度字段不正确，正确值为22，当前为" + length);
                                }
                            } else if (type.indexOf("2442545858") != -1) {
                                if (length != 13) {
                                    throw new Exception("收到的蓝牙信息长度字段不正确，正确值为13，当前为" + length);
                                }
                            } else if (type.indexOf("245A585A54") != -1) {
                                if (length != 12) {
                                    throw new Exception("收到的关机执行信息长度字段不正确，正确值为12，当前为" + length);
                                }
                            } else if (type.indexOf("24464B5858") != -1) {
                                if (length != 16) {
                                    throw new Exception("收到的反馈信息长度字段不正确，正确值为16，当前为" + length);
                                }
                            } else if (type.indexOf("24474C5A4B") != -1) {
                                if (length != 17) {
                                    throw new Exception("收到的功率状况信息长度字段不正确，正确值为17，当前为" + length);
                                }
                            } else if (type.indexOf("2444575858") != -1) {
                                if (length != 31) {
                                    throw new Exception("收到的定位信息长度字段不正确，正确值为31，当前为" + length);
                                }
                            } else if (type.indexOf("2454585858") != -1) {
                                if (length > 230 || length < 20) {
                                    throw new Exception("收到的短报文信息长度字段不正确，范围应该是20~230，当前为" + length);
                                }
                            } else if (type.indexOf("2451445858") != -1) {
                                if (length != 12) {
                                    throw new Exception("收到的启动SOS反馈长度字段不正确，正确值是12，当前为" + length);
                                }
                            } else if (type.indexOf("2449445858") != -1) {
                                if (length != 16) {
                                    throw new Exception("收到的用户ID信息长度字段不正确，正确值是16，当前为" + length);
                                }
                            } else if (type.indexOf("24484D5858") != -1) {
                                if (length != 16) {
                                    throw new Exception("收到的SOS参数信息长度字段不正确，正确值是16，当前为" + length);
                                }
                            } else if (type.indexOf("2456455258") != -1) {
                                if (length < 11 || length > 80) {
                                    throw new Exception("收到的硬件版本参数信息长度字段不正确，范围应该是11~80，当前为" + length);
                                }
                            } else if (type.indexOf("245A445858") != -1) {
                                if (length != 23) {
                                    throw new Exception("收到的终端信息长度字段不正确，正确值是23，当前为" + length);
                                }
                            } else if (type.indexOf("24575A4353") != -1) {
                                if (length != 16) {
                                    throw new Exception("收到的位置上报参数信息长度字段不正确，正确值是16，当前为" + length);
                                }
                            } else if (type.indexOf("2443575858") != -1) {
                                if (length != 13) {
                                    throw new Exception("收到的错误信息长度字段不正确，正确值是13，当前为" + length);
                                }
                            } else if (type.indexOf("244C5A5858") != -1) {
                                if (length != 15) {
                                    throw new Exception("收到的零值信息长度字段不正确，正确值是15，当前为" + length);
                                }
                            } else if (type.indexOf("24534A5858") != -1) {
                                if (length != 18) {
                                    throw new Exception("收到的时间信息长度字段不正确，正确值是13，当前为" + length);
                                }
                            } else if (type.indexOf("2450315858") != -1) {
                                if (length > 230 || length < 11) {
                                    throw new Exception("收到的错误信息长度字段不正确，正确值是11~230，当前为" + length);
                                }
                            } else if (type.indexOf("24474A5858") != -1) {
                                if (length != 28) {
                                    throw new Exception("收到的H3轨迹信息长度字段不正确，正确值是28，当前为" + length);
                                }
                            } else if (type.indexOf("244750474A") != -1) {
                                if (length != 36 && length != 28) {
                                    throw new Exception("收到的H3gps位置长度字段不正确，正确值是36，当前为" + length);
                                }
                            } else if (type.indexOf("24474A4D4C") != -1) {
                                if (length != 29) {
                                    throw new Exception("收到的H3轨迹目录信息长度字段不正确，正确值是29，当前为" + length);
                                }
                            } else {
                                throw new Exception("收到未知类型的数据：" + this.receiveBuffer);
                            }
                        } catch (Exception e4) {
                            notifyDeviceError(this.receiveBuffer, e4.getMessage());
                            this.receiveBuffer = this.receiveBuffer.substring(10);
                            return;
                        }
                        // The frame is taken only once all of its bytes are buffered; otherwise
                        // the buffer is kept for the next chunk to complete. For example, a length
                        // of 13 needs 26 hex characters.
                        if (length <= this.receiveBuffer.length() / 2) {
                            String dataHex3 = this.receiveBuffer.substring(0, length * 2);
                            Logger.logError("接收完全", this.receiveBuffer);
                            // the last byte of the frame is the checksum
                            int checkedLength = length - 1;
                            try {
                                // This passes only when checksumHex of the first length-1 bytes
                                // equals the whole frame, meaning the covered text plus a matching
                                // final byte. For a length of 13, the first 12 bytes (24
                                // characters) are covered.
                                if (!dataHex3.equals(ByteCodec.checksumHex(dataHex3.substring(0, checkedLength * 2)))) {
                                    throw new Exception("收到的协议信息校验和不正确");
                                }
                            } catch (Exception e3) {
                                // The 5 bytes are dropped before the report, so the error carries
                                // the already trimmed buffer.
                                this.receiveBuffer = this.receiveBuffer.substring(10);
                                notifyDeviceError(this.receiveBuffer, e3.getMessage());
                                return;
                            }
                            Logger.logError("截取的", dataHex3);
                            // Any bytes after the frame wait for the next call; they are not
                            // parsed now, even if a whole frame is already there.
                            this.receiveBuffer = this.receiveBuffer.substring(length * 2);
                            long time2 = CommonUtils2.millisBetween(this.lastFrameTime, Calendar.getInstance());
                            if (type.contains("2454585858")) {
                                // the same short message arriving again within 2 seconds is dropped
                                if (dataHex3.equals(this.lastFrame) && time2 < 2000) {
                                    this.receiveBuffer = "";
                                    return;
                                }
                                this.lastFrameTime = Calendar.getInstance();
                                this.lastFrame = dataHex3;
                            }
                            // Posted to the main looper inside a SendCommandRetryTask.
                            new Handler(Looper.getMainLooper()).post(new SendCommandRetryTask(this, dataHex3));
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans every characteristic of every service. The last one whose label is exactly "Write"
     * (writable, but not readable, notify or indicate) becomes the write characteristic. Either
     * listed UUID gets notifications enabled and becomes the notify characteristic. It also marks
     * the link connected, stamps calendar and posts UpdateRunnable, which calls
     * notifyListenerReset on the main thread.
     */
    void setupCharacteristics(List<BluetoothGattService> services) {
        if (services == null) {
            return;
        }
        for (BluetoothGattService gattService : services) {
            for (BluetoothGattCharacteristic characteristic : gattService.getCharacteristics()) {
                if (describeProperties(context, characteristic).equals("Write")) {
                    this.writeCharacteristic = characteristic;
                }
                if (characteristic.getUuid().toString().equals("0000ffe1-0000-1000-8000-00805f9b34fb") || characteristic.getUuid().toString().equals("6e400003-b5a3-f393-e0a9-e50e24dcca9e")) {
                    setNotification(characteristic, true);
                    this.notifyCharacteristic = characteristic;
                    connected = true;
                    this.calendar = Calendar.getInstance();
                    new Handler(Looper.getMainLooper()).post(new UpdateRunnable(this));
                }
            }
        }
    }
}
