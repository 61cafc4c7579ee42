// Stand-in for the health wristband (the band itself, not the SDK): a GATT peer that answers the frames the
// wristband SDK (com.garmetor.wristband) writes over BLE. It offers the band's Nordic-UART service, acks each
// command frame and answers the config request, the real-time health measurements and a data sync: it has
// measured its readings every 5 minutes over the last hour and sends them as the SDK's SyncDataHelper parses them.
// A test hangs it on a Robolectric BluetoothGatt (ShadowBluetoothGatt: addDiscoverableService, setGattCallback).
package devices.wristband;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Frames are [type][command][data...]. Each command the app writes is answered with the same type and command
 * and a status byte 0 first, then the reply data. Real-time results are sent by the band as event frames
 * [6][4][healthyType][val1][val2][val3][confidence]: heart rate, SpO2 and respiratory rate in val1, blood
 * pressure systolic in val1 and diastolic in val2.
 */
public class BandDevice extends BluetoothGattCallback {

    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID TX_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int TYPE_REQUEST = 3;
    private static final int CMD_REQUEST_WRISTBAND_CONFIG = 5;
    private static final int TYPE_CONTROL = 4;
    private static final int CMD_OPEN_HEALTHY = 4;
    private static final int TYPE_EVENT = 6;
    private static final int EVENT_HEALTHY_RESULT = 4;
    private static final int TYPE_SYNC = 5;
    private static final int CMD_SYNC_REQUEST = 1;
    private static final int CMD_DATA_START = 7;
    private static final int CMD_DATA_LENGTH = 8;
    private static final int CMD_TODAY_TOTAL = 0x21;
    private static final int SYNC_PACKET = 0x30;
    private static final int SYNC_TODAY_TOTAL = 0x22;
    /** Sync categories: heart rate, SpO2, blood pressure (two bytes an item), respiratory rate. */
    private static final int SYNC_HEART_RATE = 3;
    private static final int SYNC_OXYGEN = 4;
    private static final int SYNC_BLOOD_PRESSURE = 10;
    private static final int SYNC_RESPIRATORY = 11;
    /** One record every 5 minutes over the last hour. */
    private static final int RECORDS = 12;
    private static final int INTERVAL_MINUTES = 5;
    /** The records follow the start frame after this delay (main-looper time): the band reads them from flash. */
    public static final long RECORDS_DELAY_MS = 200;

    /**
     * Feature bits the band reports (big-endian): heart rate, SpO2, blood pressure, respiratory rate.
     */
    private static final int FEATURES = 0x0F;

    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic tx;
    private final Handler air = new Handler(Looper.getMainLooper());
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public int heartRate = 72;
    public int oxygen = 98;
    public int systolic = 120;
    public int diastolic = 80;
    public int respiratoryRate = 16;

    /**
     * @param gatt the app's handle to this band
     * @param app  the callback the app gave connectGatt
     */
    public BandDevice(BluetoothGatt gatt, BluetoothGattCallback app) {
        this.gatt = gatt;
        this.app = app;
        service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        tx = new BluetoothGattCharacteristic(TX_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
    }

    public BluetoothGattService getService() {
        return service;
    }

    public BluetoothGattCharacteristic getNotifyCharacteristic() {
        return tx;
    }

    /**
     * The band takes the link: the app hears the connection as it would from the radio.
     */
    public void accept() {
        air.post(new Runnable() {
            @Override
            public void run() {
                app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            }
        });
    }

    /**
     * Frames the app wrote, as "type/command", oldest first.
     */
    public List<String> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(g, descriptor, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        app.onCharacteristicRead(g, characteristic, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
        app.onCharacteristicChanged(g, characteristic);
    }

    /**
     * A frame the app wrote to RX: the write completes, then the band answers over TX.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        byte[] frame = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
        app.onCharacteristicWrite(g, characteristic, status);
        if (!RX_UUID.equals(characteristic.getUuid()) || frame.length < 2) {
            return;
        }
        int type = frame[0] & 0xFF;
        int command = frame[1] & 0xFF;
        received.add(type + "/" + command);
        if (type == TYPE_REQUEST && command == CMD_REQUEST_WRISTBAND_CONFIG) {
            notifyFrame(type, command, 0, FEATURES >> 8, FEATURES & 0xFF);
            return;
        }
        notifyFrame(type, command, 0);
        if (type == TYPE_CONTROL && command == CMD_OPEN_HEALTHY && frame.length > 2) {
            measure(frame[2] & 0xFF);
        } else if (type == TYPE_SYNC && command == CMD_SYNC_REQUEST && frame.length > 2) {
            sendRecords(frame[2] & 0xFF);
        } else if (type == TYPE_SYNC && command == CMD_TODAY_TOTAL) {
            // steps, distance, calories, deep sleep, light sleep (none counted), heart rate: 4 bytes each
            byte[] total = new byte[2 + 24];
            total[0] = TYPE_SYNC;
            total[1] = SYNC_TODAY_TOTAL;
            total[2 + 23] = (byte) heartRate;
            notifyFrame(total, 0);
        }
    }

    /**
     * One category of the sync: the start frame, then after RECORDS_DELAY_MS the records as data packets (an
     * 8-byte block header [count 2][date 2][start minute of day 2][interval minutes 2], then the items) and the
     * frame with their total length. Steps, calories and other categories have no records here.
     */
    private void sendRecords(int category) {
        notifyFrame(TYPE_SYNC, CMD_DATA_START);
        int[] values;
        switch (category) {
            case SYNC_HEART_RATE:
                values = new int[]{heartRate};
                break;
            case SYNC_OXYGEN:
                values = new int[]{oxygen};
                break;
            case SYNC_BLOOD_PRESSURE:
                values = new int[]{systolic, diastolic};
                break;
            case SYNC_RESPIRATORY:
                values = new int[]{respiratoryRate};
                break;
            default:
                values = new int[0];
                break;
        }
        byte[] data = new byte[values.length == 0 ? 0 : 8 + RECORDS * values.length];
        if (values.length > 0) {
            Calendar start = Calendar.getInstance();
            start.set(Calendar.MINUTE, start.get(Calendar.MINUTE) / INTERVAL_MINUTES * INTERVAL_MINUTES);
            start.add(Calendar.MINUTE, -RECORDS * INTERVAL_MINUTES);
            int year = start.get(Calendar.YEAR) - 2000;
            int month = start.get(Calendar.MONTH) + 1;
            int minute = start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE);
            byte[] head = {0, (byte) RECORDS, (byte) (year << 1 | month >> 3),
                    (byte) ((month & 7) << 5 | start.get(Calendar.DAY_OF_MONTH)),
                    (byte) (minute >> 8), (byte) minute, 0, (byte) INTERVAL_MINUTES};
            System.arraycopy(head, 0, data, 0, 8);
            for (int i = 0; i < RECORDS * values.length; i++) {
                data[8 + i] = (byte) values[i % values.length];
            }
        }
        // 18 data bytes a packet: with [type][command] a 20-byte notification
        for (int from = 0; from < data.length; from += 18) {
            byte[] packet = new byte[2 + Math.min(18, data.length - from)];
            packet[0] = TYPE_SYNC;
            packet[1] = SYNC_PACKET;
            System.arraycopy(data, from, packet, 2, packet.length - 2);
            notifyFrame(packet, RECORDS_DELAY_MS);
        }
        notifyFrame(new byte[]{TYPE_SYNC, CMD_DATA_LENGTH, 0, 0, (byte) (data.length >> 8), (byte) data.length},
                RECORDS_DELAY_MS);
    }

    /**
     * One reading of the opened kind; the ECG (type 4) stream is not simulated.
     */
    private void measure(int healthyType) {
        switch (healthyType) {
            case 0:
                notifyFrame(TYPE_EVENT, EVENT_HEALTHY_RESULT, healthyType, heartRate, 0, 0, 90);
                break;
            case 1:
                notifyFrame(TYPE_EVENT, EVENT_HEALTHY_RESULT, healthyType, oxygen, 0, 0, 90);
                break;
            case 2:
                notifyFrame(TYPE_EVENT, EVENT_HEALTHY_RESULT, healthyType, systolic, diastolic, 0, 90);
                break;
            case 3:
                notifyFrame(TYPE_EVENT, EVENT_HEALTHY_RESULT, healthyType, respiratoryRate, 0, 0, 90);
                break;
            default:
                break;
        }
    }

    private void notifyFrame(int... bytes) {
        final byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        notifyFrame(frame, 0);
    }

    private void notifyFrame(final byte[] frame, long delayMs) {
        air.postDelayed(new Runnable() {
            @Override
            public void run() {
                tx.setValue(frame);
                app.onCharacteristicChanged(gatt, tx);
            }
        }, delayMs);
    }
}
