// Stand-in for hwasmart's SerialPort (the L600 handset's serial port): opens the device file as plain streams; where it is missing (no /dev/ttyMT0 here) the constructor throws IOException.
package com.hwasmart.hwabd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Baud rate and parity are not applied: a plain file has no line settings. */
public class SerialPort {

    private final FileInputStream mInputStream;
    private final FileOutputStream mOutputStream;

    public SerialPort(File device, int baudrate, int parity) throws SecurityException, IOException {
        if (!device.exists()) {
            throw new IOException("no serial device " + device.getAbsolutePath());
        }
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no access to " + device.getAbsolutePath());
        }
        mInputStream = new FileInputStream(device);
        mOutputStream = new FileOutputStream(device);
    }

    /** The stream read from the port. */
    public InputStream a() {
        return mInputStream;
    }

    /** The stream written to the port. */
    public OutputStream b() {
        return mOutputStream;
    }

    public void close() {
        try {
            mInputStream.close();
        } catch (IOException ignored) {
        }
        try {
            mOutputStream.close();
        } catch (IOException ignored) {
        }
    }
}
