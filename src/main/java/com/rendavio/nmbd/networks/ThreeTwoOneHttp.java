/*
 * Looks up cadre records by name by posting the login token and the name to the cadre queryList
 * endpoint. The listener receives the response's rows, or null when the server reports failure or
 * the request errors.
 */
package com.rendavio.nmbd.networks;

import com.rendavio.nmbd.bean.ThreeTwoOneBean;
import com.rendavio.nmbd.bean.ThreeTwoOneResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ThreeTwoOneUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreeTwoOneHttp {
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private static ThreeTwoOneUtils threeTwoOneUtils = new ThreeTwoOneUtils();

    public static void queryVillageForce(final CommonListener<List<ThreeTwoOneBean>> listener, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("name", name);
        QNHttp.post("https://server.example:91/api/cadre/queryList", params, new CommonCallBack<ThreeTwoOneResponse>() {
            @Override
            public void onSuccess(ThreeTwoOneResponse response) {
                // Only the row list reaches the listener; the rest of ThreeTwoOneResponse is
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
}
