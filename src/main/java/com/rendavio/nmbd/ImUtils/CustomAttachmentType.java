/*
 * Numbers the kinds of custom message attachment with distinct integer codes, 1 through 6, shared
 * as interface constants.
 */
package com.rendavio.nmbd.ImUtils;

/**
 * 自定义的消息类型
 */
public interface CustomAttachmentType {
    int Guess = 1;

    /*** 阅后即焚消息 */
    int SnapChat = 2;

    /*** 贴图表情消息 */
    int Sticker = 3;

    /*** 白板消息 */
    int RTS = 4;

    /** 红包消息 */
    int RedPacket = 5;

    /** 红包领取回执消息 */
    int OpenedRedPacket = 6;
}
