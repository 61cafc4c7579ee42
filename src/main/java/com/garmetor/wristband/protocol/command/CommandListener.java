package com.garmetor.wristband.protocol.command;

/**
 * CommandManager 的事件监听，都在主线程回调；按注册顺序分发，返回 true 表示已处理，不再交给后面的监听者
 */
public interface CommandListener {

    /**
     * 发送下一条命令前询问，返回 true 表示监听者有未完成的操作，队列暂停 1 秒后再问
     */
    boolean onCheckPending();

    /**
     * 命令等待应答超时
     *
     * @param timeoutCount 连续超时次数（收到任何一帧后清零）
     * @return true 表示已处理，不再上报该命令失败
     */
    boolean onTimeout(int timeoutCount);

    /**
     * 手环主动发来的帧
     */
    boolean onCommandReceived(Message message, Response response);

    /**
     * 命令的应答；失败（应答状态非 0、超时、发送失败）时 success 为 false
     *
     * @param message 发出的命令
     */
    boolean onCommandResponse(boolean success, Message message, Response response);

    /**
     * @param fromUser 用户主动断开
     */
    boolean onConnectionChanged(boolean connected, boolean fromUser);
}
