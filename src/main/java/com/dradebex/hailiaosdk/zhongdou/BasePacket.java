/*
 * Default packet supplying header 0x0102, flags 0 and a null payload; Frame reads header and
 * flags.
 */
package com.dradebex.hailiaosdk.zhongdou;

public class BasePacket {


    private short header = 0x0102;

    public byte[] getPayload() {
        return null;
    }

    public short getFlags() {
        return 0;
    }

    public short getHeader() {
        return header;
    }
}
