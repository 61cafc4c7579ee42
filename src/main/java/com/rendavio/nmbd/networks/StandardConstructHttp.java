/*
 * Runs three queries for village data. Each posts a small form through QNHttp.post and unwraps the
 * typed response to its rows before calling the listener, so callers get a List rather than the
 * response bean. A reply whose isSuccess() is false and a network error both reach the listener as
 * null. The token, and for two of the calls the area code, are read from a class-wide
 * LoginInfoUtils as each request is built.
 */
package com.rendavio.nmbd.networks;

import com.rendavio.nmbd.bean.StandardConstructBean;
import com.rendavio.nmbd.bean.StandardConstructResponse;
import com.rendavio.nmbd.bean.VABaseInfoBean;
import com.rendavio.nmbd.bean.VABaseInfoResponse;
import com.rendavio.nmbd.bean.VillagerInfoBean;
import com.rendavio.nmbd.bean.VillagerInfoResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardConstructHttp {
    /**
     * Shared by all three queries; getToken() and getareaCode() are called on it for every
     * request.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * 获取村情基础
     * @param commonListener
     */
    public static void queryVillageBaseInfo(CommonListener<List<VABaseInfoBean>> commonListener){
        Map<String,String> params = new HashMap<>();
        // Token and areaCode are both read at call time, so the query follows whatever
        // LoginInfoUtils holds at that moment.
        params.put("token", loginInfoUtils.getToken());
        params.put("areaCode", loginInfoUtils.getareaCode());
        //调用请求接口
        QNHttp.post("https://partybuilding.example:91/app-api/appVillage/queryVillage", params, new CommonCallBack<VABaseInfoResponse>() {
            @Override
            public void onSuccess(VABaseInfoResponse data) {
                if(data.isSuccess()){
                    // Only getRows() of the reply reaches the listener, and the other response
                    // fields are dropped here.
                    commonListener.response(data.getRows());
                }else
                    {commonListener.response(null);}
            }

            @Override
            public void onError(Exception e) {
                commonListener.response(null);
            }
        });
    }

    /**
     * Sends module as given alongside the token; a null module is stored in the map unchanged. The
     * reply is unwrapped to its rows on success.
     */
    public static void queryVillageForce(CommonListener<List<StandardConstructBean>>listener,String module) {
            Map<String, String> map = new HashMap<>();
            map.put("token",loginInfoUtils.getToken());
            map.put("module",module);
            QNHttp.post("https://partybuilding.example:91/app-api/intelliWork/queryCategory", map, new CommonCallBack<StandardConstructResponse>() {
                @Override
                public void onSuccess(StandardConstructResponse data) {
                    // A reply that fails isSuccess() and a network error both give the listener
                    // null.
                    if (data.isSuccess()) {
                        listener.response(data.getRows());
                    } else {
                        listener.response(null);
                    }
                }

                @Override
                public void onError(Exception e) {
                    listener.response(null);
                }
            });

    }

    /**
     * Sends the same token and areaCode pair as queryVillageBaseInfo to a villager query, and
     * unwraps the reply to its rows.
     */
    public static void queryVillagerInfo(CommonListener<List<VillagerInfoBean>> listener) {
            Map<String, String> map = new HashMap<>();
            map.put("token",loginInfoUtils.getToken());
            map.put("areaCode",loginInfoUtils.getareaCode());
            QNHttp.post("https://partybuilding.example:91/app-api/appVillage/queryVillageVillager", map, new CommonCallBack<VillagerInfoResponse>() {
                @Override
                public void onSuccess(VillagerInfoResponse data) {
                    if (data.isSuccess()) {
                        // Forwards only the rows list, and only when isSuccess() holds.
                        listener.response(data.getRows());
                    } else {
                        listener.response(null);
                    }
                }

                @Override
                public void onError(Exception e) {
                    listener.response(null);
                }
            });

    }

}
