// Stand-in for the Beidou base-station gateway (微基站) that the app reaches over TCP at the login
// reply's firstIp, port 26 (beidou/TaskCenter): a plain socket server on this machine. It takes
// each Beidou 4.0 hex frame the app writes ("$TXSQ", 2-byte length, 3-byte sender card, 0x46,
// 3-byte receiver card, 2-byte body length in bits, 0x00, body, XOR), keeps the short messages and
// answers each frame with the $FKXX receipt naming it; it can push a $TXXX frame carrying an
// incoming message to the connected app. The nmbd.server setting, with nmbd.gateway.port, points
// the app here.
package devices.beidou;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class BaseStationGateway {
    private static final Charset GBK = Charset.forName("GBK");
    private static final Charset ASCII = Charset.forName("US-ASCII");

    /** One short message the app sent through the gateway ($TXSQ), body decoded. */
    public static class Sent {
        public final String fromCard;
        public final String toCard;
        public final String text;

        Sent(String fromCard, String toCard, String text) {
            this.fromCard = fromCard;
            this.toCard = toCard;
            this.text = text;
        }
    }

    private final ServerSocket server;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
    private final List<Sent> sent = Collections.synchronizedList(new ArrayList<Sent>());

    private BaseStationGateway(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "base-station-gateway");
        accept.setDaemon(true);
        accept.start();
    }

    /** Listens on 127.0.0.1 (port 0: a free port). */
    public static BaseStationGateway start(int port) {
        try {
            return new BaseStationGateway(port);
        } catch (IOException e) {
            throw new IllegalStateException("gateway did not start: " + e, e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Short messages received, in order. */
    public List<Sent> sent() {
        return sent;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket client = server.accept();
                clients.add(client);
                Thread t = new Thread(() -> serve(client), "base-station-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        ByteArrayOutputStream inbox = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        try {
            InputStream in = client.getInputStream();
            int n;
            while ((n = in.read(chunk)) > 0) {
                inbox.write(chunk, 0, n);
                byte[] buf = inbox.toByteArray();
                int at = 0;
                // "$" + 4 letters + 2-byte total length
                while (buf.length - at >= 7) {
                    int length = ((buf[at + 5] & 0xFF) << 8) | (buf[at + 6] & 0xFF);
                    if (buf[at] != '$' || length < 11) {
                        at++;
                        continue;
                    }
                    if (buf.length - at < length) {
                        break;
                    }
                    answer(client, Arrays.copyOfRange(buf, at, at + length));
                    at += length;
                }
                inbox.reset();
                inbox.write(buf, at, buf.length - at);
            }
        } catch (IOException e) {
            // the app closed the link
        } finally {
            clients.remove(client);
        }
    }

    private void answer(Socket client, byte[] frame) throws IOException {
        String name = new String(frame, 1, 4, ASCII);
        boolean good = xor(frame, frame.length - 1) == frame[frame.length - 1];
        if (name.equals("TXSQ") && good) {
            int bits = ((frame[14] & 0xFF) << 8) | (frame[15] & 0xFF);
            byte[] body = Arrays.copyOfRange(frame, 17, Math.min(frame.length - 1, 17 + bits / 8));
            // The app's body: the "A4" mark, then the GBK bytes of the text as hex, in ASCII.
            String hex = new String(body, 1, body.length - 1, ASCII);
            sent.add(new Sent(card(frame, 7), card(frame, 11), new String(BeidouTerminal.unhex(hex), GBK)));
        }
        // $FKXX: user address, result (0 accepted, 1 refused), the command it answers
        byte[] p = new byte[5];
        p[0] = (byte) (good ? 0 : 1);
        System.arraycopy(frame, 1, p, 1, 4);
        byte[] address = Arrays.copyOfRange(frame, 7, 10);
        write(client, frame("$FKXX", address, p));
    }

    /** Pushes an incoming short message from a card to every connected app. */
    public void push(String fromCard, String toCard, String text) throws IOException {
        byte[] body = BeidouTerminal.unhex(BeidouTerminal.encodeText(text));
        Calendar now = Calendar.getInstance();
        byte[] p = new byte[8 + body.length + 1];
        p[0] = 0x60;
        putCard(p, 1, fromCard);
        p[4] = (byte) now.get(Calendar.HOUR_OF_DAY);
        p[5] = (byte) now.get(Calendar.MINUTE);
        p[6] = (byte) (body.length * 8 >> 8);
        p[7] = (byte) (body.length * 8);
        System.arraycopy(body, 0, p, 8, body.length);
        byte[] address = new byte[3];
        putCard(address, 0, toCard);
        byte[] frame = frame("$TXXX", address, p);
        synchronized (clients) {
            for (Socket c : clients) {
                write(c, frame);
            }
        }
    }

    public void stop() throws IOException {
        server.close();
        synchronized (clients) {
            for (Socket c : clients) {
                c.close();
            }
        }
    }

    private static void write(Socket client, byte[] frame) throws IOException {
        OutputStream out = client.getOutputStream();
        synchronized (client) {
            out.write(frame);
            out.flush();
        }
    }

    /** "$XXXX", 2-byte total length, 3-byte address, payload, XOR of all before. */
    private static byte[] frame(String name, byte[] address, byte[] payload) {
        byte[] frame = new byte[10 + payload.length + 1];
        System.arraycopy(name.getBytes(ASCII), 0, frame, 0, 5);
        frame[5] = (byte) (frame.length >> 8);
        frame[6] = (byte) frame.length;
        System.arraycopy(address, 0, frame, 7, 3);
        System.arraycopy(payload, 0, frame, 10, payload.length);
        frame[frame.length - 1] = xor(frame, frame.length - 1);
        return frame;
    }

    private static String card(byte[] b, int at) {
        int v = ((b[at] & 0xFF) << 16) | ((b[at + 1] & 0xFF) << 8) | (b[at + 2] & 0xFF);
        return String.format("%07d", v);
    }

    private static void putCard(byte[] b, int at, String card) {
        int v = Integer.parseInt(card);
        b[at] = (byte) (v >> 16);
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) v;
    }

    private static byte xor(byte[] b, int n) {
        byte x = 0;
        for (int i = 0; i < n; i++) {
            x ^= b[i];
        }
        return x;
    }
}
