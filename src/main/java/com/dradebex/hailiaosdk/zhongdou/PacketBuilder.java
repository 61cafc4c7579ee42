/*
 * Packs a position report into a fixed 30-byte array: eight fixed prefix bytes, latitude and
 * longitude scaled by 10^6 as signed ints, then type, speed and heading as 16-bit values, then
 * eight device-id bytes. Every number is written high byte first. getLength and getMaxPacketSize
 * feed Frame's sequence and command fields.
 */
package com.dradebex.hailiaosdk.zhongdou;

public class PacketBuilder {
    /**
     * 设备ID 8byte
     */
    private String deviceId;
    private int type;
    /**
     * 速度
     */
    private int speed;
    /**
     * 航向
     */
    private int heading;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;

    /**
     * 数据包的长度
     */
    private short length;

    /**
     * 32 * 16 = 512; Frame writes it as its command field.
     */
    private short maxPacketSize = 32 * 16;

    public PacketBuilder(double latitude, double longitude, int type, String deviceId, int meters_per_second, int headers) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
        this.type = type;
        this.speed = meters_per_second;
        this.heading = headers;
        // Always 30, matching the array that toBytes fills.
        length = 30;
    }

    public byte[] toBytes() {
        byte[] rt = new byte[length];
        // Fixed prefix bytes
        rt[0] = 0x01;
        rt[1] = 0x00;
        rt[2] = 0x00;
        rt[3] = 0x00;
        rt[4] = 0x00;
        rt[5] = 0x04;
        rt[6] = 0x00;
        rt[7] = 0x03;

        // Latitude
        byte[] tmp = ByteUtils.intToBytes((int) (latitude * Math.pow(10, 6)));
        rt[8] = tmp[0];
        rt[9] = tmp[1];
        rt[10] = tmp[2];
        rt[11] = tmp[3];
        // Longitude
        tmp = ByteUtils.intToBytes((int) (longitude * Math.pow(10, 6)));
        rt[12] = tmp[0];
        rt[13] = tmp[1];
        rt[14] = tmp[2];
        rt[15] = tmp[3];

        // Type
        tmp = ByteUtils.shortToBytes(type);
        rt[16] = tmp[0];
        rt[17] = tmp[1];
        // Speed
        tmp = ByteUtils.shortToBytes(speed);
        rt[18] = tmp[0];
        rt[19] = tmp[1];
        // Heading
        tmp = ByteUtils.shortToBytes(heading);
        rt[20] = tmp[0];
        rt[21] = tmp[1];
        // Device ID
        tmp = ByteUtils.hexToBytesRightPadded(deviceId);
        rt[22] = tmp[0];
        rt[23] = tmp[1];
        rt[24] = tmp[2];
        rt[25] = tmp[3];
        rt[26] = tmp[4];
        rt[27] = tmp[5];
        rt[28] = tmp[6];
        rt[29] = tmp[7];


        return rt;
    }

    public short getLength() {
        return length;
    }

    public short getMaxPacketSize() {
        return maxPacketSize;
    }
}
