/*
 * Turns a Frame plus optional extra bytes into a delimited message. encode() asks appendChecksum()
 * for the body, which asks buildPayload() for the frame's 12 bytes followed by the extra data and
 * then adds one XOR checksum byte; encode() wraps the result in 0x7E at both ends. Output length
 * is frame bytes plus data plus three, so a 12-byte frame with 30 data bytes gives 45.
 */
package com.dradebex.hailiaosdk.zhongdou;

public class FrameEncoder {
    /**
     * 起始分隔符
     */
    private final byte[] startFlag = new byte[]{0x7E};
    /**
     * 结束分隔符
     */
    private final byte[] endFlag = new byte[]{0x7E};


    private short command;
    private byte status;
    private byte[] header;
    private byte[] data;
    private Frame frame; // pdu

    public FrameEncoder(Frame frame, byte[] data) {
        this.command = frame.getCommand();
        this.status = (byte) 0xFF;
        this.header = null;
        // The copy keeps later changes to the caller's array out of the encoded output; null means
        // frame bytes only.
        if (data != null) {
            this.data = new byte[data.length];
            System.arraycopy(data, 0, this.data, 0, data.length);
        } else
            this.data = null;
        this.frame = frame;
    }

    /**
     * XOR of every byte starting from the first; needs at least one byte, which the frame's 12
     * bytes always supply. E.g. 01 02 03 gives 00.
     */
    private byte xorChecksum(byte[] data) {
        byte rt = data[0];
        for (int i = 1; i < data.length; i++) rt = (byte) (rt ^ data[i]);
        return rt;
    }

    private byte[] appendChecksum() {
        byte[] data = buildPayload();
        byte[] finalData = new byte[data.length + 1];
        byte checksum = xorChecksum(data);
        System.arraycopy(data, 0, finalData, 0, data.length);
        finalData[finalData.length - 1] = checksum;
        return finalData;

    }

    private byte[] buildPayload() {
        byte[] tmp = frame.toBytes();

        // Frame bytes come first, then data, so the checksum covers both.
        byte[] rt = new byte[data != null ? (tmp.length + data.length) : tmp.length];

        int pos = 0;
        System.arraycopy(tmp, 0, rt, pos, tmp.length);
        pos += tmp.length;

        if (data != null) {
            System.arraycopy(data, 0, rt, pos, data.length);
            pos += data.length;
        }

        return rt;
    }


    public byte[] encode() {
        byte[] data = appendChecksum();

        // Two extra slots hold the start and end delimiters around the checksummed body.
        byte[] finalData = new byte[data.length + 2];

        int position = 0;

        System.arraycopy(startFlag, 0, finalData,
                position, startFlag.length);
        position += startFlag.length;

        System.arraycopy(data, 0, finalData,
                position, data.length);
        position += data.length;

        System.arraycopy(endFlag, 0, finalData,
                position, endFlag.length);
        position += endFlag.length;

        return finalData;

    }

}
