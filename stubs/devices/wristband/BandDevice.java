// Stand-in for the health wristband (the band itself, not the SDK): a GATT peer that answers the frames the
// wristband SDK (com.garmetor.wristband) writes over BLE. It offers the band's Nordic-UART service, acks each
// command frame and answers the config request and the real-time health measurements; it holds no sync history.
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
        }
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
        air.post(new Runnable() {
            @Override
            public void run() {
                tx.setValue(frame);
                app.onCharacteristicChanged(gatt, tx);
            }
        });
    }
}
