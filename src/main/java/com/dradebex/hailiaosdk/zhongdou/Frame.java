/*
 * Builds the 12-byte header block of an outgoing message: a 16-bit command, a 16-bit sequence, six
 * payload bytes parsed from a hex string, and a 16-bit flag, each number high byte first. One
 * constructor takes command and sequence from a BasePacket with flag 0; the other takes them from
 * a PacketBuilder's max size and length with a caller-given flag.
 */
package com.dradebex.hailiaosdk.zhongdou;

public class Frame {

    private short command;
    private short sequence;
    /**
     * payload
     */
    private String payload;
    private int flag;


    public Frame(BasePacket basePacket, String payload) {
        this.command = basePacket.getHeader();
        this.sequence = basePacket.getFlags();
        this.payload = payload;
        this.flag = 0;
    }

    public Frame(PacketBuilder packet, String payload, int checksum) {
        // With PacketBuilder values this gives command 512 and sequence 30, written as 02 00 and
        // 00 1E.
        this.command = packet.getMaxPacketSize();
        this.sequence = packet.getLength();
        this.payload = payload;
        this.flag = checksum;
    }



    public short getCommand() {
        return command;
    }

    public byte[] toBytes() {
        // A null payload is treated as empty and ends up as six zero bytes.
        if (payload == null) payload = "";

        byte[] tmp = ByteUtils.hexToBytes(payload);
        // Short payloads are zero-filled at the end of the reversed array, which after the
        // backwards copy below means leading zeros: "1234" gives 00 00 00 00 12 34.
        if (tmp.length < 6) {
            byte[] padded = new byte[6];
            System.arraycopy(tmp, 0, padded, 0, tmp.length);
            tmp = padded;
        }
        byte[] rt = new byte[tmp.length + 6];
        rt[0] = (byte) (command >> 8);
        rt[1] = (byte) command;
        rt[2] = (byte) (sequence >> 8);
        rt[3] = (byte) sequence;

        // Copying tmp backwards undoes the reversal done by hexToBytes, so bytes come out in the
        // hex string's order.
        rt[4] = tmp[5];
        rt[5] = tmp[4];
        rt[6] = tmp[3];
        rt[7] = tmp[2];
        rt[8] = tmp[1];
        rt[9] = tmp[0];

        rt[10] = (byte) (flag >> 8);
        rt[11] = (byte) flag;
        return rt;
    }
}
