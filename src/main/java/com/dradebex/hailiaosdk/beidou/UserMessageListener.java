/*
 * Listener with two entry points, one for user messages and one for TobuluLogicDto payloads.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dto.TobuluLogicDto;
import com.dradebex.hailiaosdk.entity.UserMessage;

/**
 * 图布鲁消息类型侦听
 */
public interface UserMessageListener {
    void onMsgReceive(UserMessage userMessage);
    void onTobuluLogicReceived(TobuluLogicDto info);
}
