/*
 * Trail listener: one CardLocationDto per point call, a separate received-over notice with a
 * string, and a failure string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.CardLocationDto;

public interface HlGetTrailCallback {
    public void onTrailLocationGet(CardLocationDto cardLocationDto);
    public void onTrailLocationReceivedOver(String who);
    public void onFailed(String from);
}
