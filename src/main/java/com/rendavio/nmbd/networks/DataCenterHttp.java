package com.rendavio.nmbd.networks;

import com.rendavio.nmbd.bean.DataBasicInfoBean;
import com.rendavio.nmbd.bean.DataCenterBasicResponse;
import com.rendavio.nmbd.bean.DataCenterTopResponse;
import com.rendavio.nmbd.bean.DataTopUserBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data centre statistics: the four base counters and the top users. The listener gets the rows,
 * or null on server failure or request error.
 */
public class DataCenterHttp {
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    public static void queryDataCenterBaseInfo(final CommonListener<DataBasicInfoBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        QNHttp.post(URLs.DATA_CENTER_BASIC, params, new CommonCallBack<DataCenterBasicResponse>() {
            @Override
            public void onSuccess(DataCenterBasicResponse response) {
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

    public static void queryTopInfo(final CommonListener<List<DataTopUserBean>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        QNHttp.post(URLs.DATA_CENTER_TOP, params, new CommonCallBack<DataCenterTopResponse>() {
            @Override
            public void onSuccess(DataCenterTopResponse response) {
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
