// Stand-in for the NetEase NIM SDK's InvocationFuture: a pending request that answers its callback.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
