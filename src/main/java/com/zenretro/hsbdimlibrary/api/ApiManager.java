package com.zenretro.hsbdimlibrary.api;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.blankj.utilcode.util.CacheMemoryUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the IM server API once for the process. The token cached under {@link #TOKEN_HEADER}
 * (put there by GroupListActivity) is sent with every request.
 */
public class ApiManager {
    /**
     * Header carrying the user's token, also the key the token is cached under.
     */
    public static final String TOKEN_HEADER = "X-Token";
    /**
     * JVM system property that points the IM at this machine: when set, the HTTP origin of the IM
     * server (and its host that of the MQTT broker).
     */
    public static final String SERVER_PROPERTY = "nmbd.server";
    private static final String BASE_URL = "https://im-host.example:8085/";

    private static volatile ApiManager instence;
    private final ApiService apiService;

    public static ApiManager getInstence() {
        if (instence == null) {
            synchronized (ApiManager.class) {
                if (instence == null) {
                    instence = new ApiManager();
                }
            }
        }
        return instence;
    }

    private ApiManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    String token = CacheMemoryUtils.getInstance().get(TOKEN_HEADER, "");
                    return chain.proceed(chain.request().newBuilder()
                            .header(TOKEN_HEADER, token == null ? "" : token)
                            .build());
                })
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(origin(BASE_URL))
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The API to call.
     */
    public ApiService start() {
        return apiService;
    }

    /**
     * The IM server URL to use for a URL of the code: unchanged, or, when {@link #SERVER_PROPERTY}
     * is set, the same path on that origin.
     */
    public static String origin(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl serverUrl = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder()
                .scheme(serverUrl.scheme())
                .host(serverUrl.host())
                .port(serverUrl.port())
                .build()
                .toString();
    }
}
