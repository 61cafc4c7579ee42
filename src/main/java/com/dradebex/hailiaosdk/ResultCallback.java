/*
 * Defines the listener through which results are delivered: card info and feedback DTOs, login
 * receipts and user messages (each as received or once saved), and plain outcomes as a code, a
 * flag, error or info text, or a flag with text.
 */
package com.dradebex.hailiaosdk;

import com.dradebex.hailiaosdk.dto.CardFkxxDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;
import com.dradebex.hailiaosdk.entity.UserMessage;

/**
 * 结果回调接口.
 */
public interface ResultCallback {

    void onCardInfo(CardZdxxDto dto);

    void onCardFeedback(CardFkxxDto dto);

    void onLoginReceipt(LoginReceiptDto receiptDTO);
    
    void onLoginReceiptSaved(LoginReceiptDto receiptDTO);
    
    void onUserMessageSaved(UserMessage message);
    
    void onUserMessage(UserMessage message);

    void onResultCode(int code);

    void onSuccessFlag(boolean flag);

    void onErrorMessage(String message);

    void onInfoMessage(String message);
    
    void onFlagWithMessage(boolean flag,String message);


}
