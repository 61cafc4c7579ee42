/*
 * Result listener delivering a CardZdxxDto on success or a string on failure.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.CardZdxxDto;

public interface HlGetMachineInfoCallBack {
    public void onSuccess(CardZdxxDto cardZdxxDto);
    public void onFailed(String from);
}
