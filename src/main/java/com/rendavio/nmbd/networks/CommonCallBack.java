package com.rendavio.nmbd.networks;

/**
 * 请求回调。T is read from the anonymous subclass's generic superclass
 * (new CommonCallBack<LoginResponse>() {...}): String gets the raw body, any other class is parsed
 * with Gson. The IRequest calls onSuccess or onError on the main thread, then always onFinished.
 */
public abstract class CommonCallBack<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(Exception e);

    public void onFinished() {
    }
}
