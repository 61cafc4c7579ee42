package com.rendavio.nmbd.networks;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * IRequest over okhttp: each post is a form POST of the map. The body is handed over raw when the
 * callback's T is String and parsed with Gson otherwise; onSuccess or onError (IO error, non-2xx
 * reply, parse error) then onFinished run on the main thread.
 */
public class OkHttpRequest implements IRequest {

    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public OkHttpRequest() {
        client = new OkHttpClient.Builder()
                .connectTimeout(QNHttp.conTime, TimeUnit.MILLISECONDS)
                .readTimeout(QNHttp.soTime, TimeUnit.MILLISECONDS)
                .writeTimeout(QNHttp.soTime, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public <T> void post(String url, Map<String, String> params, CommonCallBack<T> commonCallBack, Object tag) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // a null value has no form representation and is left out
            if (entry.getKey() != null && entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(ServerUrl.rewrite(url)).tag(tag).post(body.build()).build(), commonCallBack);
    }

    @Override
    public <T> void get(String url, CommonCallBack<T> commonCallBack, Object tag) {
        send(new Request.Builder().url(ServerUrl.rewrite(url)).tag(tag).get().build(), commonCallBack);
    }

    @Override
    public void cancel(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @Override
    public boolean exist(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                return true;
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                return true;
            }
        }
        return false;
    }

    private <T> void send(Request request, final CommonCallBack<T> commonCallBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(commonCallBack, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    }
                    String string = response.body().string();
                    Type type = typeOf(commonCallBack);
                    T data = type == String.class ? (T) string : (T) gson.fromJson(string, type);
                    if (data == null) {
                        throw new IOException("empty reply " + call.request().url());
                    }
                    deliver(commonCallBack, data, null);
                } catch (Exception e) {
                    deliver(commonCallBack, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void deliver(final CommonCallBack<T> commonCallBack, final T data, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    commonCallBack.onSuccess(data);
                } else {
                    commonCallBack.onError(e);
                }
                commonCallBack.onFinished();
            }
        });
    }

    /**
     * T as the anonymous subclass fixes it: new CommonCallBack<LoginResponse>() {...}.
     */
    private static Type typeOf(CommonCallBack<?> commonCallBack) {
        Type superclass = commonCallBack.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
