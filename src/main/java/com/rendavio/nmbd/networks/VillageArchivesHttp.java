/*
 * Fetches village archive data for the logged-in user: base village info, the members of a village
 * work team, and the villagers. Each method posts the login token plus an area code from the
 * shared LoginInfoUtils through QNHttp, then unwraps the response's rows for the listener. A
 * response with isSuccess() false and a transport error both arrive as null, so the listener can
 * detect failure only by checking for null.
 */
package com.rendavio.nmbd.networks;

import com.rendavio.nmbd.bean.PersonInVillageBean;
import com.rendavio.nmbd.bean.PersonInVillageResponse;
import com.rendavio.nmbd.bean.VABaseInfoBean;
import com.rendavio.nmbd.bean.VABaseInfoResponse;
import com.rendavio.nmbd.bean.VillagerInfoBean;
import com.rendavio.nmbd.bean.VillagerInfoResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillageArchivesHttp {

    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    public static void queryVillageBaseInfo(final CommonListener<List<VABaseInfoBean>> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        // This query takes its area from getareaCode(); the other two queries read
        // getvillagareaCode() instead.
        params.put("areaCode", loginInfoUtils.getareaCode());
        QNHttp.post("https://server.example:91/api/appVillage/queryVillage", params, new CommonCallBack<VABaseInfoResponse>() {
            @Override
            public void onSuccess(VABaseInfoResponse response) {
                if (response.isSuccess()) {
                    commonListener.response(response.getRows());
                } else {
                    commonListener.response(null);
                }
            }

            @Override
            public void onError(Exception e) {
                commonListener.response(null);
            }
        });
    }

    public static void queryVillageForce(String workTeamType, final CommonListener<List<PersonInVillageBean>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        // The caller's workTeamType is sent as given, alongside the village area code.
        params.put("workTeamType", workTeamType);
        params.put("areaCode", loginInfoUtils.getvillagareaCode());
        QNHttp.post("https://server.example:91/api/appVillage/queryVillageForce", params, new CommonCallBack<PersonInVillageResponse>() {
            @Override
            public void onSuccess(PersonInVillageResponse response) {
                // Only getRows() is passed on; any other fields of PersonInVillageResponse are
                // dropped.
                if (response.isSuccess()) {
                    listener.response(response.getRows());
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

    public static void queryVillagerInfo(final CommonListener<List<VillagerInfoBean>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("areaCode", loginInfoUtils.getvillagareaCode());
        QNHttp.post("https://server.example:91/api/appVillage/queryVillageVillager", params, new CommonCallBack<VillagerInfoResponse>() {
            @Override
            public void onSuccess(VillagerInfoResponse response) {
                if (response.isSuccess()) {
                    listener.response(response.getRows());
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
