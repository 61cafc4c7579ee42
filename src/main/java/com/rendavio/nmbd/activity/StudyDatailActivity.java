package com.rendavio.nmbd.activity;

import android.text.TextUtils;

import com.rendavio.nmbd.bean.StudyDatailInfo;
import com.rendavio.nmbd.bean.StudyDatailResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.URLs;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.HashMap;

/**
 * 学习资料详情. A "文件" item comes with id, num (发布单位), date and title only, and its content is
 * loaded from the detail reply. Other items also bring size and url and are downloaded and opened
 * as {@link FileDownloadActivity2} does.
 */
public class StudyDatailActivity extends FileDownloadActivity2 {
    @Override
    protected String screenTitle() {
        return "学习资料";
    }

    @Override
    protected String numLabel() {
        return "发布单位：";
    }

    /**
     * 学习资料详情: the content of a "文件" item, or else its file page.
     */
    @Override
    protected void queryDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        map.put("id", id);
        QNHttp.post(URLs.QUERY_EDUSTUDY_DETAIL, map, new CommonCallBack<StudyDatailResponse>() {
            @Override
            public void onSuccess(StudyDatailResponse response) {
                if (response.isSuccess() && response.getRows() != null) {
                    StudyDatailInfo info = response.getRows();
                    if (!TextUtils.isEmpty(info.getContent())) {
                        contentWv.loadDataWithBaseURL(null, info.getContent(), "text/html", "utf-8", null);
                    } else if (!TextUtils.isEmpty(info.getFileUrl())) {
                        contentWv.loadUrl(info.getFileUrl());
                    }
                } else {
                    ToastUtil.showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
                ToastUtil.showToast("获取失败");
            }
        });
    }
}
