/*
 * Location upload parameter setting result, inheriting HlBaseCallback's success and failure
 * methods.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlSetLocationUploadParamsCallback extends HlBaseCallback{
}
