package com.garmetor.wristband.protocol.command;

/**
 * 一帧数据：[type][command][data...]，每帧占一次 GATT 写入或通知。
 * type 为命令分组（见 CommandManager.TYPE_*），command 为组内命令号。
 */
public class Message {

    private final int type;
    private final byte command;
    private final byte[] data;

    public Message(int type, byte command, byte[] data) {
        this.type = type;
        this.command = command;
        this.data = data == null ? new byte[0] : data;
    }

    /**
     * @return 不足 2 字节时为 null
     */
    public static Message parse(byte[] frame) {
        if (frame == null || frame.length < 2) {
            return null;
        }
        byte[] data = new byte[frame.length - 2];
        System.arraycopy(frame, 2, data, 0, data.length);
        return new Message(frame[0] & 0xFF, frame[1], data);
    }

    public byte[] toBytes() {
        byte[] frame = new byte[data.length + 2];
        frame[0] = (byte) type;
        frame[1] = command;
        System.arraycopy(data, 0, frame, 2, data.length);
        return frame;
    }

    public int getType() {
        return type;
    }

    public byte getCommand() {
        return command;
    }

    public byte[] getData() {
        return data;
    }
}
