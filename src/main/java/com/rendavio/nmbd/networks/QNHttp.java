/*
 * Acts as a static front that forwards every request to one IRequest backend installed by init.
 * The four public post overloads differ only in whether they carry a cancel tag and in a boolean
 * passed on. All of them funnel into the private post, which builds the final URL, replaces a null
 * parameter map with an empty one and then calls IRequest.post. A post made before init is logged
 * and dropped. A tag given to postByTag or postByTagAndSessionId can later be passed to cancelHttp
 * or exist to reach the same request.
 */
package com.rendavio.nmbd.networks;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Http网络请求的封装。
 */
public class QNHttp {
    private static final String TAG = "QNHttp";
    /**
     * Both timeouts are in milliseconds: 15 000 here and 60 000 for soTime.
     */
    public static final int conTime = 15 * 1000;// 连接超时时间
    public static final int soTime = 60 * 1000;// 传输超时时间
    //用来标识请求回来数据
    public static final String RETURNCODE_OK = "00";
    public static final String RETURNCODE_TIME_OUT = "-002";
    public static final String RETURNCODE_OK_0 = "0";

    public static final String RETURN_FAILURE = "returnFailure";
    public static final String RETURN_ERROR = "returnError";
    public static final String RETURN_SUCCESS = "returnSuccess";
    public static final String RETURN_EMPTY = "returnEmpty";
    public static final String ERROR_NET = "errorNet";
    public static final String ERROR_ANALYSIS = "errorAnalysis";
    public static final int CODE_OK = 1;
    public static final String UNABLE_CONTINUE = "20";


    /**
     * The shared backend for every request; it is null until init runs and is replaced by each
     * later init call.
     */
    private static IRequest iRequest;

    /**
     * Must run before any post takes effect; calling it again switches all following requests to
     * the new backend.
     */
    public static void init(IRequest iRequest) {
        QNHttp.iRequest = iRequest;
    }

    /**
     * 请求一次数据
     *
     * @param url            请求地址
     * @param map            具体参数
     * @param commonCallBack 回调监听
     * @param <T>            返回数据封装的实体
     */
    public static <T> void post(String url, Map<String, String> map, CommonCallBack<T> commonCallBack) {
        // Passes no tag, so this request cannot be cancelled or looked up through cancelHttp or
        // exist.
        post(url, map, commonCallBack, null, false);
    }

    public static <T> void postBySessionId(String url, Map<String, String> map, CommonCallBack<T> commonCallBack) {
        post(url, map, commonCallBack, null, true);
    }

    /**
     * The tag is handed to the backend so the same object can later be passed to cancelHttp.
     */
    public static <T> void postByTag(String url, Map<String, String> map, CommonCallBack<T> commonCallBack, Object tag) {
        post(url, map, commonCallBack, tag, false);
    }

    public static <T> void postByTagAndSessionId(String url, Map<String, String> map, CommonCallBack<T> commonCallBack, Object tag) {
        post(url, map, commonCallBack, tag, true);
    }

    /**
     * When no backend is set or the URL cannot be built, this returns without calling any
     * callback, so the caller's listener never hears back.
     */
    private static <T> void post(String url, Map<String, String> map, CommonCallBack<T> commonCallBack, Object tag, boolean canBeInit) {
        if (iRequest != null) {
            String newUrl;
            try {
                newUrl = createUrl(url, canBeInit);
            } catch (Exception e) {
                Log.e(TAG, "生成url出错！");
                return;
            }
            // A null map, such as the one SingleStandardHttpRequest.getHomeMessage passes, becomes
            // an empty map, so the backend always receives a map.
            if (map == null) {
                map = new HashMap<>();
            }
            logForRequest(newUrl, map);
            iRequest.post(newUrl, map, commonCallBack, tag);
        } else {
            Log.e(TAG, "请求实例为null");
        }
    }

    //TODO 日志
    public static void logForRequest(String url, Map<String, String> map) {
    }

    /**
     * A path not starting with "http" gets the base address put in front, so "/appNews/queryList"
     * becomes the base plus "/appNews/queryList". Every full URL used in these files is returned
     * unchanged, and a null url throws here, which post catches and logs.
     */
    private static String createUrl(String url, boolean canBeInit) throws Exception {
        StringBuffer urlBuffer = new StringBuffer(url);
        if (!url.startsWith("http")) {
            urlBuffer.insert(0, "https://partybuilding.example:91/app-api");
        }
        return urlBuffer.toString();
    }


    /**
     * 请求一次数据
     *
     * @param url            请求地址
     * @param commonCallBack 回调监听
     * @param <T>            返回数据封装的实体
     */

    public static <T> void get(String url, CommonCallBack<T> commonCallBack) {
        // Skips createUrl, so url is sent exactly as given. No tag is set, so this request cannot
        // be cancelled by tag.
        iRequest.get(url, commonCallBack, null);
    }


    /**
     * 取消这个正在进行的请求
     */
    public static void cancelHttp(Object tag) {
        // Does nothing for a null tag or before init.
        if (tag != null && iRequest != null) {
            iRequest.cancel(tag);
        }
    }

    public static boolean exist(Object tag) {
        // Returns false when there is no tag or no backend; otherwise it returns the backend's
        // answer for that tag.
        if (tag != null && iRequest != null) {
            return iRequest.exist(tag);
        }
        return false;
    }
}
