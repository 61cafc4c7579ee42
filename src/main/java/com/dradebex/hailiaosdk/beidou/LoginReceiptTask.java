/*
 * Deferred step that passes a login receipt's server card number, and its SOS frequency converted
 * to a string, to the owner's applyLoginReceipt.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dto.LoginReceiptDto;

class LoginReceiptTask implements Runnable {

    final BeidouCallbacks owner;

    final LoginReceiptDto receipt;

    LoginReceiptTask(BeidouCallbacks owner, LoginReceiptDto receipt) {
        this.owner = owner;

        this.receipt = receipt;
    }

    @Override
    public void run() {
        owner.applyLoginReceipt(receipt.getServerCardNumber(), String.valueOf(receipt.getSosFreq()));
    }
}
