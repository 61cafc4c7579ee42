/*
 * Runs two paged queries on the same list path, both typed as GetVillageStatusData, that differ
 * only in transport: queryNewsAnnouncements uses QNHttp.postBySessionId and queryNewList uses
 * plain post. Each sends the page, a fixed 10 rows, categoryId and the token. The bean is passed
 * on only when isSuccess() holds; otherwise, or on a network error, the listener gets null.
 */
package com.rendavio.nmbd.networks;

import com.rendavio.nmbd.bean.GetVillageStatusData;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class StrongHuiminHttpRequest {
    /**
     * Shared by both queries; getToken() is read each time a request map is built.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    /**
     * For example, categoryId 4 and pager 2 send {page=2, token=..., rows=10, categoryId=4}.
     */
    public static void queryNewsAnnouncements(int categoryId,int pager,CommonListener<GetVillageStatusData> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("categoryId", "" + categoryId);
        QNHttp.postBySessionId("https://partybuilding.example:91/app-api/appNews/queryList", params,
                new CommonCallBack<GetVillageStatusData>() {
                    @Override
                    public void onSuccess(GetVillageStatusData data) {
                        // A reply that fails isSuccess() is reported as null, the same as a
                        // network error.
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
     * Same parameters and checks as queryNewsAnnouncements.
     */
    public static void queryNewList(int categoryId,int pager,CommonListener<GetVillageStatusData> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("categoryId", "" + categoryId);

        // Plain post here is the only difference from queryNewsAnnouncements, which uses
        // postBySessionId.
        QNHttp.post("https://partybuilding.example:91/app-api/appNews/queryList", params,
                new CommonCallBack<GetVillageStatusData>() {
                    @Override
                    public void onSuccess(GetVillageStatusData data) {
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

}
