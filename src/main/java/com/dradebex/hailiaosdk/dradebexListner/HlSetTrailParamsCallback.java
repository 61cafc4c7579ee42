/*
 * Trail parameter setting result, inheriting HlBaseCallback's success and failure methods without
 * additions.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlSetTrailParamsCallback extends HlBaseCallback{
}
