// Stand-in for the Bluetooth Beidou short-message terminal (an H2 unit, version "BONARF_E_H2"):
// a plain GATT peer that answers the sentences the hailiao SDK writes, with its own card,
// battery, beams and clock. It keeps what the app sent out and can push incoming messages.
// It speaks through the BluetoothGattCallback the app gave to connectGatt; whoever hosts the
// GATT link (a Robolectric test) installs attach(...) in its place and offers service().
package devices.beidou;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BeidouTerminal extends BluetoothGattCallback {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    /** Notify characteristic the SDK looks for. */
    public static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /** Write-only characteristic the SDK picks as its write target. */
    public static final UUID WRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final Charset GBK = Charset.forName("GBK");
    private static final Charset ASCII = Charset.forName("US-ASCII");

    /** One short message the app handed to the terminal ($CCTXA), body decoded from GBK hex. */
    public static class Sent {
        public final String toCard;
        public final String text;

        Sent(String toCard, String text) {
            this.toCard = toCard;
            this.text = text;
        }
    }

    private final String cardNumber;
    private String version = "BONARF_E_H2 V2.1";
    private int battery = 86;
    /** Power of the ten beams, 0..4. */
    private int[] beams = {4, 3, 2, 0, 0, 1, 0, 0, 0, 0};
    private int sendFreq = 60;
    private int cardLevel = 3;
    /** Position in degrees ($GPGJ answers to $CCGPA). */
    private double longitude = 116.3912757;
    private double latitude = 39.9067890;
    /** When false the terminal refuses to transmit ($BDFKI with N). */
    private boolean canTransmit = true;
    /** Position upload as last set ($CCSBS, $CCWZA/$CCWZB): server card, frequency, on/off. */
    private String uploadCard = "0000000";
    private String uploadFreq = "0";
    private boolean uploading;

    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private final ByteArrayOutputStream inbox = new ByteArrayOutputStream();
    private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
    private final List<Sent> sent = Collections.synchronizedList(new ArrayList<Sent>());

    public BeidouTerminal(String cardNumber) {
        this.cardNumber = cardNumber;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public BluetoothGattService service() {
        return service;
    }

    public BluetoothGattCharacteristic notifyCharacteristic() {
        return notify;
    }

    public void setBeams(int... beams) {
        this.beams = Arrays.copyOf(beams, 10);
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /** Seconds the card must wait between two sends, as $BDICI reports it. */
    public void setSendFreq(int sendFreq) {
        this.sendFreq = sendFreq;
    }

    public void setCanTransmit(boolean canTransmit) {
        this.canTransmit = canTransmit;
    }

    /** Sentences (text) and frames (hex) the app wrote, in order. */
    public List<String> heard() {
        return heard;
    }

    /** Short messages the app sent through the terminal. */
    public List<Sent> sent() {
        return sent;
    }

    /**
     * Takes the place of the app's callback on the link: events go on to app, writes reach the
     * terminal.
     */
    public BluetoothGattCallback attach(BluetoothGatt gatt, BluetoothGattCallback app) {
        this.gatt = gatt;
        this.app = app;
        return this;
    }

    /** What the phone's discovery reports when the terminal is in range. */
    public void announce(Context context, BluetoothDevice device) {
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        context.sendBroadcast(found);
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
    }

    /**
     * What the phone's LE scans (startLeScan) report when the terminal is in range: its
     * advertisement, carrying its name, to each running scan.
     */
    public void advertise(BluetoothDevice device, Iterable<BluetoothAdapter.LeScanCallback> scans) {
        byte[] name = device.getName().getBytes(ASCII);
        byte[] record = new byte[name.length + 2];
        record[0] = (byte) (name.length + 1);
        record[1] = 0x09; // complete local name
        System.arraycopy(name, 0, record, 2, name.length);
        for (BluetoothAdapter.LeScanCallback scan : scans) {
            scan.onLeScan(device, -60, record);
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
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
        app.onCharacteristicChanged(g, characteristic);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        byte[] chunk = characteristic.getValue();
        app.onCharacteristicWrite(g, characteristic, status);
        if (chunk != null) {
            synchronized (inbox) {
                inbox.write(chunk, 0, chunk.length);
                takeFrames();
            }
        }
    }

    /**
     * Cuts whole commands from the bytes written so far: hex frames ("$" + 4 letters + 2-byte
     * length) and text sentences ending in CR LF.
     */
    private void takeFrames() {
        while (true) {
            byte[] buf = inbox.toByteArray();
            int start = indexOf(buf, (byte) '$', 0);
            if (start < 0 || buf.length - start < 7) {
                return;
            }
            String head = new String(buf, start, 6, ASCII);
            int end;
            if (head.charAt(5) != ',' && head.charAt(5) != '*' && !head.startsWith("$CC")) {
                int length = ((buf[start + 5] & 0xFF) << 8) | (buf[start + 6] & 0xFF);
                if (buf.length - start < length) {
                    return;
                }
                end = start + length;
                answerHex(head.substring(0, 5), Arrays.copyOfRange(buf, start, end));
            } else {
                int lf = indexOf(buf, (byte) '\n', start);
                if (lf < 0) {
                    return;
                }
                end = lf + 1;
                answerText(new String(buf, start, end - start, ASCII).trim());
            }
            inbox.reset();
            inbox.write(buf, end, buf.length - end);
        }
    }

    private void answerHex(String name, byte[] frame) {
        heard.add(hex(frame));
        if (name.equals("$VERQ")) {
            notifyBytes(hexFrame("$VERX", version.getBytes(ASCII)));
        }
    }

    private void answerText(String sentence) {
        heard.add(sentence);
        String body = sentence.contains("*") ? sentence.substring(0, sentence.indexOf('*')) : sentence;
        String[] f = body.split(",", -1);
        switch (f[0]) {
            case "$CCICA":
                reply("$BDICI," + cardNumber + ",0000000,0000000,0," + sendFreq + "," + cardLevel + ",N,0");
                break;
            case "$CCHDA":
                StringBuilder hdx = new StringBuilder("$BDHDX," + cardNumber + ",HL0001,1," + battery + ",0,1,0,0");
                for (int b : beams) {
                    hdx.append(',').append(b);
                }
                reply(hdx.append(",0").toString());
                break;
            case "$CCRMO":
                Calendar now = Calendar.getInstance();
                reply(String.format("$BDZDA,%02d%02d%02d.00,%02d,%02d,%04d,00,00",
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND),
                        now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)));
                break;
            case "$CCIDS":
                reply("$BDIDR," + f[1]);
                break;
            case "$CCGPA":
                notifyBytes(gpsFrame());
                break;
            case "$CCTXA":
                if (canTransmit) {
                    sent.add(new Sent(f[1], new String(unhex(f[4]), GBK)));
                    reply("$BDFKI,TXA,Y,Y,0,0000");
                } else {
                    reply("$BDFKI,TXA,N,Y,3,0000");
                }
                break;
            case "$CCSBS":
                boolean freqSet = f.length > 2 && f[2].matches("\\d+");
                if (freqSet) {
                    uploadCard = f[1];
                    uploadFreq = f[2];
                }
                reply("$BDYDI,SBS," + (freqSet ? "Y" : "N"));
                break;
            case "$CCWZA":
            case "$CCWZB":
                uploading = f[0].equals("$CCWZA");
                reply("$BDYDI," + f[0].substring(3) + ",Y");
                break;
            case "$CCSBA":
                reply("$BDSBX," + uploadCard + "," + uploadFreq + ",0," + (uploading ? "1" : "0"));
                break;
            case "$CCGJS":
                // trail interval (seconds) and on/off
                reply("$BDYDI,GJS," + (f.length > 2 && f[1].matches("\\d+") && f[2].matches("[01]") ? "Y" : "N"));
                break;
            case "$CCMKS":
                // RD mode: two 0/1 switches
                reply("$BDYDI,MKS," + (f.length > 2 && f[1].matches("[01]") && f[2].matches("[01]") ? "Y" : "N"));
                break;
            default:
                break;
        }
    }

    /**
     * A short message arriving from the satellite: from a card, with the hex body as the sender
     * wrote it.
     */
    public void receive(String fromCard, String hexBody) {
        reply("$BDTXR,1," + fromCard + ",1,," + hexBody);
    }

    /**
     * The body a sender's app writes for text: the GBK bytes as hex, that hex once more as hex,
     * behind the "A4" mark.
     */
    public static String encodeText(String text) {
        return "A4" + hex(hex(text.getBytes(GBK)).getBytes(ASCII));
    }

    private void reply(String sentence) {
        notifyBytes((sentence + "*" + checksum(sentence) + "\r\n").getBytes(ASCII));
    }

    /** Notifications carry at most 20 bytes, like the terminal's BLE module. */
    private void notifyBytes(byte[] data) {
        for (int i = 0; i < data.length; i += 20) {
            notify.setValue(Arrays.copyOfRange(data, i, Math.min(data.length, i + 20)));
            app.onCharacteristicChanged(gatt, notify);
        }
    }

    private byte[] gpsFrame() {
        Calendar now = Calendar.getInstance();
        byte[] p = new byte[20];
        p[0] = (byte) (now.get(Calendar.YEAR) % 100);
        p[1] = (byte) (now.get(Calendar.MONTH) + 1);
        p[2] = (byte) now.get(Calendar.DAY_OF_MONTH);
        p[3] = (byte) now.get(Calendar.HOUR_OF_DAY);
        p[4] = (byte) now.get(Calendar.MINUTE);
        p[5] = (byte) now.get(Calendar.SECOND);
        putInt(p, 6, Math.round(longitude * 1e7));
        putInt(p, 10, Math.round(latitude * 1e7));
        // speed, direction and altitude (2 bytes each) stay 0, 0, 45 m
        p[19] = 45;
        byte[] frame = new byte[7 + p.length + 1];
        System.arraycopy("$GPGJ".getBytes(ASCII), 0, frame, 0, 5);
        frame[5] = 0;
        frame[6] = (byte) frame.length;
        System.arraycopy(p, 0, frame, 7, p.length);
        frame[frame.length - 1] = xor(frame, frame.length - 1);
        return frame;
    }

    /** "$XXXX", 2-byte length, 3-byte user address (0), payload, XOR of all before. */
    private static byte[] hexFrame(String name, byte[] payload) {
        byte[] frame = new byte[10 + payload.length + 1];
        System.arraycopy(name.getBytes(ASCII), 0, frame, 0, 5);
        frame[5] = (byte) (frame.length >> 8);
        frame[6] = (byte) frame.length;
        System.arraycopy(payload, 0, frame, 10, payload.length);
        frame[frame.length - 1] = xor(frame, frame.length - 1);
        return frame;
    }

    private static void putInt(byte[] b, int at, long v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (24 - 8 * i));
        }
    }

    private static byte xor(byte[] b, int n) {
        byte x = 0;
        for (int i = 0; i < n; i++) {
            x ^= b[i];
        }
        return x;
    }

    /** XOR of the characters after "$", two upper-case hex digits. */
    static String checksum(String sentence) {
        int x = 0;
        for (int i = 1; i < sentence.length(); i++) {
            x ^= sentence.charAt(i);
        }
        return String.format("%02X", x & 0xFF);
    }

    private static int indexOf(byte[] b, byte v, int from) {
        for (int i = from; i < b.length; i++) {
            if (b[i] == v) {
                return i;
            }
        }
        return -1;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x & 0xFF));
        }
        return s.toString();
    }

    static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
