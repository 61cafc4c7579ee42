/*
 * Custom send result listener reusing HlBaseCallback's success and failure methods unchanged.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlSendCustomCallBack extends HlBaseCallback{
}
