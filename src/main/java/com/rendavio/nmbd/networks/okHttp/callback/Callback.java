package com.rendavio.nmbd.networks.okHttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of RequestCall.execute(Callback). parseNetworkResponse runs in the background;
 * onError, onResponse and inProgress run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Upload progress: progress runs from 0 to 1 of total bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
