package com.rendavio.nmbd.networks;

import java.util.Map;

/**
 * The transport behind QNHttp (see QNHttp.init). Answers arrive through the CommonCallBack on the
 * main thread.
 */
public interface IRequest {

    <T> void post(String url, Map<String, String> params, CommonCallBack<T> commonCallBack, Object tag);

    <T> void get(String url, CommonCallBack<T> commonCallBack, Object tag);

    void cancel(Object tag);

    boolean exist(Object tag);
}
