/*
 * Incoming message listener with separate methods for UserMessage and TobuluLogicDto deliveries.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.TobuluLogicDto;
import com.dradebex.hailiaosdk.entity.UserMessage;

public interface HlOnMsgReceive {
	void onMsgReceived(UserMessage messages);
    void onTobuluLogicReceived(TobuluLogicDto messages);
}
