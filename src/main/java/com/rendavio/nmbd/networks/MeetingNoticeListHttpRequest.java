package com.rendavio.nmbd.networks;

import com.rendavio.nmbd.bean.GetMeetingNoticeInfo;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the meeting notice list; the listener gets the reply, or null on any failure.
 */
public class MeetingNoticeListHttpRequest {
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    /**
     * One 10-row page of meeting notices; null unless isSuccess() is true.
     */
    public static void queryNewList(int pager, CommonListener<GetMeetingNoticeInfo> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        QNHttp.post(URLs.MEETING_NOTICE_LIST, params,
                new CommonCallBack<GetMeetingNoticeInfo>() {
                    @Override
                    public void onSuccess(GetMeetingNoticeInfo data) {
                        if (data.isSuccess()) {
                            commonListener.response(data);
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
}
