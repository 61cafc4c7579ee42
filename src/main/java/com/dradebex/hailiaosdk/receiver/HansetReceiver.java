package com.dradebex.hailiaosdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradebex.hailiaosdk.ResultCallback;
import com.dradebex.hailiaosdk.dto.CardFkxxDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;
import com.dradebex.hailiaosdk.entity.UserMessage;

public class HansetReceiver extends BroadcastReceiver implements ResultCallback{

    private static boolean registered = false;

    int count = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    @Override
    public void onResultCode(int resultCode) {

    }

    @Override
    public void onCardFeedback(CardFkxxDto cardFkxxDto) {

    }

    @Override
    public void onCardInfo(CardZdxxDto cardZdxxDto) {

    }

    @Override
    public void onLoginReceipt(LoginReceiptDto loginReceiptDto) {

    }

    @Override
    public void onUserMessage(UserMessage userMessage) {

    }

    @Override
    public void onErrorMessage(String text) {

    }

    @Override
    public void onSuccessFlag(boolean succ) {

    }

    @Override
    public void onFlagWithMessage(boolean flag, String text) {

    }

    @Override
    public void onLoginReceiptSaved(LoginReceiptDto loginReceiptDto) {

    }

    @Override
    public void onUserMessageSaved(UserMessage userMessage) {

    }

    @Override
    public void onInfoMessage(String info) {

    }
}
