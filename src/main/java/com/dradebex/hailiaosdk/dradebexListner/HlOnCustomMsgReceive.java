/*
 * Listener handed a received custom message as a CardMessageDto.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.CardMessageDto;

public interface HlOnCustomMsgReceive {
    void onBeidouMsgReceive(CardMessageDto content);
}
