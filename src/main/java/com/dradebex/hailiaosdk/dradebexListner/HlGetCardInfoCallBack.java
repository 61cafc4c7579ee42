/*
 * Card info result: success delivers a CardInfoDto, failure delivers a string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.CardInfoDto;

public interface HlGetCardInfoCallBack {
    public void onSuccess(CardInfoDto cardInfoDto);
    public void onFailed(String from);
}
