/*
 * Bind result listener: success carries a LoginReceiptDto, failure a string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.LoginReceiptDto;

public interface HlBindCallBack {
    public void onSuccess(LoginReceiptDto loginReceiptDto);
    public void onFailed(String from);
}
