/*
 * Trail cache query result: a TrailCacheDto on success, a string on failure.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.TrailCacheDto;

public interface HlGetTrailCacheCallback {
    public void onTrailCacheGet(TrailCacheDto trailCacheDto);
    public void onFailed(String from);
}
