package com.dradebex.hailiaosdk.dradebexListner;

/**
 * 关闭位置上传的结果回调
 */
public interface HlStopLocationUploadCallback extends HlBaseCallback{
}
