/*
 * Builds form parameters for several list queries, posts them through QNHttp and reports the
 * outcome only through a CommonListener, never as a return value. The listener gets the parsed
 * result on success and null on a network error or on a reply that fails its success check. Paged
 * queries send the page number, a fixed page size of 10, the category id and a login token read
 * from a class-wide LoginInfoUtils when each request is built. Replies are handled in one of three
 * ways: a typed callback that receives a bean, a raw-string callback that unwraps "code" and
 * "data" by hand, or parseNewsString on a raw reply.
 */
package com.rendavio.nmbd.networks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rendavio.nmbd.bean.GetNewsListData;
import com.rendavio.nmbd.bean.NewsAnnouncement;
import com.rendavio.nmbd.bean.RollingMessageBean;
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

public class PartyBuildingHttpRequest {
    /**
     * One instance shared by every method here; getToken() is called on it each time a parameter
     * map is built.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    /**
     * 获取消息通知
     * @param pageIndex 传 0 时，获取全部消息
     * @param commonListener
     */
    public static void getMsgLists(int pageIndex,CommonListener<ServerMsgResponse> commonListener){
        Map<String,String> params = new HashMap<>();
        // The page number is sent as text, so pageIndex 3 gives {page=3}.
        params.put("page",""+pageIndex);
        // Page 0 keeps page=0 and adds getAll=true, giving {page=0, getAll=true}. No token is put
        // in this map.
        if(pageIndex == 0){
            params.put("getAll","true");
        }
        // Declaring the callback with String means onSuccess receives the reply text rather than a
        // bean.
        QNHttp.postBySessionId("https://partybuilding.example:91/app-api/api/welkin/message/list", params,
                new CommonCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The whole reply string is deserialised into ServerMsgResponse with no
                        // check of a code field, so any success test is left to the listener.
                        ServerMsgResponse msgResponse = new Gson().fromJson(data,ServerMsgResponse.class);
                        commonListener.response(msgResponse);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        // A network failure reaches the listener as null, the same value other
                        // methods here use for a rejected reply.
                        commonListener.response(null);
                    }
                });

    }

    /**
     * Requests one page of 10 items for categoryId, with the token. The typed callback receives a
     * GetNewsListData, and only a bean whose isSuccess() holds is passed on. For example,
     * categoryId 5 and pager 2 send {page=2, token=..., rows=10, categoryId=5}.
     */
    public static void queryNewsAnnouncements(int categoryId,int pager,CommonListener<GetNewsListData> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("token", loginInfoUtils.getToken());
        // The page size is fixed at 10 rows, so callers advance only the page number.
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
     * Sends the caller's map unchanged, with no token, page or rows added here. The reply is read
     * as a raw string, and only the "data" member of a code "1" reply is turned into
     * GetNewsListData.
     */
    public static void queryNewList(HashMap params, CommonListener<GetNewsListData> commonListener) {
        QNHttp.postBySessionId("https://partybuilding.example:91/app-api/appNews/queryList", params,
                new CommonCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // optString gives "" for a missing code and turns a numeric 1 into
                            // "1", so a code sent as text or as a number both match.
                            String code = json.optString("code");
                            if ("1".equals(code)){
                                // optString returns a nested object as its JSON text, which Gson
                                // then parses. A missing "data" gives an empty string, for which
                                // Gson yields null, so the listener can get null even on code "1".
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
     * 推送新闻
     * @param commonListener
     */
    public static void queryPushNewList(CommonListener<GetNewsListData> commonListener) {
        Map<String, String> params = new HashMap<>();
        // Only the token is sent, with no page, rows or category, so this request carries no
        // paging.
        params.put("token", loginInfoUtils.getToken());
        // The reply arrives typed as GetNewsListData and is forwarded only when isSuccess() holds.
        QNHttp.postBySessionId("https://partybuilding.example:91/app-api/appNews/queryPushList", params,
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
     * Uses the same parameters and list path as queryNewsAnnouncements but goes through
     * QNHttp.post instead of postBySessionId.
     */
    public static void queryNewList(int categoryId,int pager,CommonListener<GetNewsListData> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("categoryId", "" + categoryId);

        QNHttp.post("https://partybuilding.example:91/app-api/appNews/queryList", params,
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
     * Takes the same parameters as the int overload of queryNewList but posts them to a different
     * list path.
     */
    public static void queryNewEduList(int categoryId,int pager,CommonListener<GetNewsListData> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("categoryId", "" + categoryId);

        QNHttp.post("https://partybuilding.example:91/app-api/eduContent/queryList", params,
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
     * Sends only the token. Unlike the other typed calls, the bean is forwarded without an
     * isSuccess() check, so the listener must judge it; errors still give null.
     */
    public static void getHomeMessage(CommonListener<RollingMessageBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token",loginInfoUtils.getToken());
        QNHttp.post("https://partybuilding.example:91/app-api/appNews/queryRollingMsgList", params, new CommonCallBack<RollingMessageBean>() {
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
     * Returns null for an empty response, unparseable JSON or a code other than "1"; an empty list
     * when "data" or "list" is missing or "list" has no entries.
     */
    public static List<NewsAnnouncement> parseNewsString(String response) {
        // Stays null unless the reply is valid JSON with code "1"; this is what separates failure
        // from an empty result.
        List<NewsAnnouncement> newsAnnouncements = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                String code;
                JSONObject json = new JSONObject(response);
                code = json.optString("code");

                //对返回的数据进行解析
                if ("1".equals(code)) {//表示成功
                    JSONObject dataJson = json.optJSONObject("data");
                    // A success reply missing "data" or "list" gives an empty list.
                    JSONArray newsAnnouncementsArray = dataJson == null ? null : dataJson.optJSONArray("list");
                    // The list is created only after code "1", so a success with no items yields
                    // an empty list rather than null.
                    newsAnnouncements = new ArrayList<NewsAnnouncement>();
                    for (int i = 0; newsAnnouncementsArray != null && i < newsAnnouncementsArray.length(); i++) {
                        // Each entry keeps only id, title and releaseDate as strings, and a
                        // missing field becomes "". For example, {"id":7} gives id "7", title ""
                        // and releaseDate "".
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
