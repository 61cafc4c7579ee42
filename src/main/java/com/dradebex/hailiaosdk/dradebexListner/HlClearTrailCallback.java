/*
 * Trail clearing result listener, adding nothing to HlBaseCallback's success and failure methods.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlClearTrailCallback extends HlBaseCallback{
}
