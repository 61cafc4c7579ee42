package com.garmetor.wristband.protocol.command;

/**
 * 手环发来的命令号和数据。
 * 对 App 命令的应答帧为 [type][command][status][data...]，status 0 表示成功，data 为 status 之后的字节；
 * 手环主动发来的帧没有 status，data 为命令号之后的全部字节。
 */
public class Response {

    private final byte command;
    private final int status;
    private final byte[] data;

    public Response(byte command, int status, byte[] data) {
        this.command = command;
        this.status = status;
        this.data = data;
    }

    public byte getCommand() {
        return command;
    }

    /**
     * 应答状态，0 成功；主动帧恒为 0，超时或发送失败为 -1
     */
    public int getStatus() {
        return status;
    }

    /**
     * 超时或发送失败时为 null
     */
    public byte[] getData() {
        return data;
    }
}
