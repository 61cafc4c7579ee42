package com.rendavio.nmbd.networks;

import com.rendavio.nmbd.bean.HomeSituationBean;
import com.rendavio.nmbd.bean.HomeSituationResponse;
import com.rendavio.nmbd.bean.InDoorInfoBean;
import com.rendavio.nmbd.bean.IndoorInfoResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 321 cadre's households: paired households (结对帮困) and home visits (走访慰问), both by the
 * cadre id. The listener gets the rows, or null on server failure or request error.
 */
public class InDoorInfoHttp {
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    /**
     * 结对帮困: households paired with the cadre.
     */
    public static void queryVillageBaseInfo(final CommonListener<List<InDoorInfoBean>> listener, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("id", id);
        QNHttp.post(URLs.CADRE_PAIR, params, new CommonCallBack<IndoorInfoResponse>() {
            @Override
            public void onSuccess(IndoorInfoResponse response) {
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

    /**
     * 走访慰问: the cadre's home visits (入户情况).
     */
    public static void queryHomeSituation(final CommonListener<List<HomeSituationBean>> listener, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("id", id);
        QNHttp.post(URLs.CADRE_VISIT, params, new CommonCallBack<HomeSituationResponse>() {
            @Override
            public void onSuccess(HomeSituationResponse response) {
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
