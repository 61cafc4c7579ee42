package com.zenretro.hsbdimlibrary.api;

import com.alibaba.fastjson.JSONObject;
import com.zenretro.hsbdimlibrary.pojo.MyMessage;
import com.zenretro.hsbdimlibrary.pojo.Resource;
import com.zenretro.hsbdimlibrary.pojo.Result;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The IM server's HTTP API; every call carries the user's token in the {@link ApiManager#TOKEN_HEADER}
 * header.
 */
public interface ApiService {

    /**
     * The user's groups, the user, the MQTT terminal settings and the user id:
     * data = {groups: [Group], user: DefaultUser, terminal: Terminal, userId: String}.
     */
    @GET("im-api/init")
    Observable<Result<JSONObject>> init();

    /**
     * Hands a message to the server, which publishes it to the topic of its destination group.
     */
    @POST("im-api/send")
    Observable<Result<Object>> send(@Body MyMessage message);

    /**
     * Stores a file (form part "file"); the answer names the resource that messages refer to.
     */
    @Multipart
    @POST("im-resource/upload")
    Observable<Result<Resource>> upload(@Part MultipartBody.Part file);

    /**
     * The bytes of a stored resource, read whole before they are handed on (the chat screen writes
     * them to disk on the main thread).
     */
    @GET("im-resource/res/{resourceId}")
    Observable<ResponseBody> download(@Path("resourceId") String resourceId);
}
