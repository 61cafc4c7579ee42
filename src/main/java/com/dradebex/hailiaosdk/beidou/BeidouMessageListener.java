/*
 * Single-method listener through which a decoded card message is handed on.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dto.CardMessageDto;

/**
 * 北斗消息类型侦听
 */
public interface BeidouMessageListener {
    void onBeidouMsgReceive(CardMessageDto cardMessage);
}
