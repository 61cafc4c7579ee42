/*
 * Trail catalog query result: a TrailCatalogDto on success, otherwise a failure string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.TrailCatalogDto;

public interface HlGetTrailCatalogCallback {
    public void onTrailCatalogGet(TrailCatalogDto trailCatalogDto);
    public void onFailed(String from);
}
