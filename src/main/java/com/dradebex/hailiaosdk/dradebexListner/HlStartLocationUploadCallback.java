/*
 * Location upload start result, inheriting HlBaseCallback's success and failure methods unchanged.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlStartLocationUploadCallback extends HlBaseCallback{
}
