package com.rendavio.nmbd.networks.okHttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the body over as a String.
 */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
