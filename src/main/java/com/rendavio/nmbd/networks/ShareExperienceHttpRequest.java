/*
 * Runs the same paged list queries as the news helpers, but maps their results to experience
 * beans. Typed callbacks forward a GetExperienceListData only when isSuccess() holds. The
 * raw-string variant unwraps "data" after a code "1", and parseNewsString turns a raw reply into
 * ShareExperienceInfo items. Paged calls send the page, a fixed 10 rows, categoryId and the token
 * from a class-wide LoginInfoUtils. Network errors and rejected replies both reach the listener as
 * null.
 */
package com.rendavio.nmbd.networks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rendavio.nmbd.bean.GetExperienceListData;
import com.rendavio.nmbd.bean.ShareExperienceInfo;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareExperienceHttpRequest {
    /**
     * Shared by all methods here; getToken() is read each time a request map is built.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    /**
     * Posts to the same list path as PartyBuildingHttpRequest.queryNewsAnnouncements, through
     * postBySessionId, and asks for the reply as GetExperienceListData. For example, categoryId 3
     * and pager 1 send {page=1, token=..., rows=10, categoryId=3}.
     */
    public static void queryNewsAnnouncements(int categoryId,int pager,CommonListener<GetExperienceListData> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("categoryId", "" + categoryId);
        QNHttp.postBySessionId("https://partybuilding.example:91/app-api/appNews/queryList", params,
                new CommonCallBack<GetExperienceListData>() {
                    @Override
                    public void onSuccess(GetExperienceListData data) {
                        // A reply that arrives but fails isSuccess() is reported as null, the same
                        // as a network error.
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
     * Sends the caller's map unchanged and unwraps the reply by hand. Code "1" leads to Gson
     * parsing of the JSON text of the "data" member; any other code, or a reply that is not a JSON
     * object, gives null.
     */
    public static void queryNewList(HashMap params,CommonListener<GetExperienceListData> commonListener) {
        QNHttp.postBySessionId("https://partybuilding.example:91/app-api/appNews/queryList", params,
                new CommonCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            String code = json.optString("code");
                            if ("1".equals(code)){
                                // A missing "data" yields "", which Gson turns into null, so code
                                // "1" can still hand the listener null.
                                String target = json.optString("data");
                                GetExperienceListData getListData = new Gson().fromJson(target, GetExperienceListData.class);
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
     * Same parameters, path and typed handling as queryNewsAnnouncements, but sent through
     * QNHttp.post instead of postBySessionId.
     */
    public static void queryNewList(int categoryId,int pager,CommonListener<GetExperienceListData> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("categoryId", "" + categoryId);
        QNHttp.post("https://partybuilding.example:91/app-api/appNews/queryList", params,
                new CommonCallBack<GetExperienceListData>() {
                    @Override
                    public void onSuccess(GetExperienceListData data) {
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
     * Returns null for empty input, unparseable JSON or a code other than "1". Otherwise it
     * returns a list, which is empty when "data" or "list" is missing.
     */
    public static List<ShareExperienceInfo> parseNewsString(String response) {
        List<ShareExperienceInfo> shareExperienceInfos = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                String code;
                JSONObject json = new JSONObject(response);
                code = json.optString("code");

                //对返回的数据进行解析
                if ("1".equals(code)) {//表示成功
                    JSONObject dataJson = json.optJSONObject("data");
                    // A success reply missing "data" or "list" gives an empty list.
                    JSONArray shareExperienceInfosArray = dataJson == null ? null : dataJson.optJSONArray("list");
                    // Created only on code "1", so an empty list still signals success, unlike
                    // null.
                    shareExperienceInfos = new ArrayList<ShareExperienceInfo>();
                    for (int i = 0; shareExperienceInfosArray != null && i < shareExperienceInfosArray.length(); i++) {
                        // Each item keeps id, title and createTime as strings, and missing fields
                        // become "". For example, {"title":"A"} gives id "", title "A" and
                        // createTime "".
                        JSONObject shareExperienceJson = shareExperienceInfosArray.optJSONObject(i);
                        ShareExperienceInfo shareExperienceInfo = new ShareExperienceInfo();
                        shareExperienceInfo.setId(shareExperienceJson.optString("id"));
                        shareExperienceInfo.setTitle(shareExperienceJson.optString("title"));
                        shareExperienceInfo.setCreateTime(shareExperienceJson.optString("createTime"));
                        shareExperienceInfos.add(shareExperienceInfo);
                    }
                }
            } catch (JSONException e) {
                // Only the JSONObject constructor throws JSONException here, before the list
                // exists, so this path returns null.
                e.printStackTrace();
            }
        }
        return shareExperienceInfos;
    }
}
