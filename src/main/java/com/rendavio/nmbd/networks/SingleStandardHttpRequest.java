/*
 * Repeats the message, news-list and raw-reply parsing helpers of PartyBuildingHttpRequest and
 * adds queryNewList(int, ...), which posts a classify value to a category query and returns a
 * SingleStandardResponse. Each method posts through QNHttp and reports only through its
 * CommonListener. A network error gives null, as does a typed reply whose isSuccess() is false,
 * except in getHomeMessage, which forwards the bean unchecked. The token comes from a class-wide
 * LoginInfoUtils, but getMsgLists and getHomeMessage send none.
 */
package com.rendavio.nmbd.networks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rendavio.nmbd.bean.GetNewsListData;
import com.rendavio.nmbd.bean.NewsAnnouncement;
import com.rendavio.nmbd.bean.RollingMessageBean;
import com.rendavio.nmbd.bean.SingleStandardResponse;
import com.rendavio.nmbd.dradebex.bean.ServerMsgResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单项标准
 */
public class SingleStandardHttpRequest {
    /**
     * Shared by all methods here; getToken() is read each time a parameter map is built.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    /**
     * 获取消息通知
     * @param pageIndex 传 0 时，获取全部消息
     * @param commonListener
     */
    public static void getMsgLists(int pageIndex,CommonListener<ServerMsgResponse> commonListener){
        Map<String,String> params = new HashMap<>();
        params.put("page",""+pageIndex);
        // Page 0 asks for everything, so 0 gives {page=0, getAll=true}, while 2 gives just
        // {page=2}.
        if(pageIndex == 0){
            params.put("getAll","true");
        }
        QNHttp.postBySessionId("https://partybuilding.example:91/app-api/api/welkin/message/list", params,
                new CommonCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The whole reply text is deserialised with no code check, so the listener
                        // decides whether the response means success.
                        ServerMsgResponse msgResponse = new Gson().fromJson(data,ServerMsgResponse.class);
                        commonListener.response(msgResponse);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        commonListener.response(null);
                    }
                });

    }


    /**
     * The reply arrives as GetNewsListData and is forwarded only if isSuccess() holds. For
     * example, categoryId 6 and pager 1 send {page=1, token=..., rows=10, categoryId=6}.
     */
    public static void queryNewsAnnouncements(int categoryId,int pager,CommonListener<GetNewsListData> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("categoryId", "" + categoryId);
        QNHttp.postBySessionId("https://partybuilding.example:91/app-api/appNews/queryList", params,
                new CommonCallBack<GetNewsListData>() {
                    @Override
                    public void onSuccess(GetNewsListData data) {
                        if(data.isSuccess()){
                            commonListener.response(data);
                        }else{
                            commonListener.response(null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        commonListener.response(null);

                    }
                });
    }

    /**
     * The caller supplies every parameter, including any token. Code "1" unwraps "data", and
     * anything else gives null.
     */
    public static void queryNewList(HashMap params,CommonListener<GetNewsListData> commonListener) {
        QNHttp.postBySessionId("https://partybuilding.example:91/app-api/appNews/queryList", params,
                new CommonCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            String code = json.optString("code");
                            if ("1".equals(code)){
                                // A nested object comes back as its JSON text for Gson, while a
                                // missing member gives "" and Gson then yields null.
                                String target = json.optString("data");
                                GetNewsListData getListData = new Gson().fromJson(target, GetNewsListData.class);
                                commonListener.response(getListData);
                            }else {
                                commonListener.response(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            commonListener.response(null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        commonListener.response(null);
                    }
                });
    }
    /**
     * Sends the token and classify, so classify 2 gives {token=..., classify=2}. The
     * SingleStandardResponse is forwarded only when isSuccess() holds.
     */
    public static void queryNewList(int classify,CommonListener<SingleStandardResponse> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("classify",""+classify);
        QNHttp.post("https://partybuilding.example:91/app-api/standard/queryCategory", params,
                new CommonCallBack<SingleStandardResponse>() {
                    @Override
                    public void onSuccess(SingleStandardResponse data) {
                        if(data.isSuccess()){
                            commonListener.response(data);
                        }else{
                            commonListener.response(null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        commonListener.response(null);
                    }
                });
    }

    public static void getHomeMessage(CommonListener<RollingMessageBean> listener) {
            // Passes a null map, which QNHttp.post swaps for an empty one, so the request has no
            // parameters, not even the token that PartyBuildingHttpRequest.getHomeMessage sends.
            // The bean is forwarded without a success check.
            QNHttp.postBySessionId("https://partybuilding.example:91/app-api/appNews/queryRollingMsgList", null, new CommonCallBack<RollingMessageBean>() {
                @Override
                public void onSuccess(RollingMessageBean data) {
                    listener.response(data);
                }

                @Override
                public void onError(Exception e) {
                    listener.response(null);
                }
            });
    }



    /**
     * Returns null for empty input, bad JSON or a code other than "1"; a reply without "data" or
     * "list" gives an empty list.
     */
    public static List<NewsAnnouncement> parseNewsString(String response) {
        List<NewsAnnouncement> newsAnnouncements = null;
        // Null or empty input skips parsing and returns the initial null.
        if (!TextUtils.isEmpty(response)) {
            try {
                String code;
                JSONObject json = new JSONObject(response);
                code = json.optString("code");

                //对返回的数据进行解析
                if ("1".equals(code)) {//表示成功
                    JSONObject dataJson = json.optJSONObject("data");
                    JSONArray newsAnnouncementsArray = dataJson == null ? null : dataJson.optJSONArray("list");
                    // Created only after code "1", so an empty list means success with no items,
                    // and null means failure.
                    newsAnnouncements = new ArrayList<NewsAnnouncement>();
                    for (int i = 0; newsAnnouncementsArray != null && i < newsAnnouncementsArray.length(); i++) {
                        // Each entry keeps id, title and releaseDate, and missing fields become
                        // "". For example, {"id":9,"title":"T"} gives id "9", title "T" and
                        // releaseDate "".
                        JSONObject newsAnneuncementJson = newsAnnouncementsArray.optJSONObject(i);
                        NewsAnnouncement newsAnnouncement = new NewsAnnouncement();
                        newsAnnouncement.setId(newsAnneuncementJson.optString("id"));
                        newsAnnouncement.setTitle(newsAnneuncementJson.optString("title"));
                        newsAnnouncement.setReleaseDate(newsAnneuncementJson.optString("releaseDate"));
                        newsAnnouncements.add(newsAnnouncement);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return newsAnnouncements;
    }
}
