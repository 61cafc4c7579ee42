package com.rendavio.nmbd.networks;

import com.rendavio.nmbd.bean.ImportantFilesBean;
import com.rendavio.nmbd.bean.ImportantFilesEduInfo;
import com.rendavio.nmbd.bean.ImportantFilesEduResponse;
import com.rendavio.nmbd.bean.ImportantFilesResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Document lists (important files, regulations, policies and study files). The listener gets the
 * reply's rows, or null when isSuccess() is false or the request fails.
 */
public class ImportantFilesHttp {
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    /**
     * 重要文件列表; category 1 重要文件, 2 法规制度, 3 惠民政策. name filters the titles, an empty
     * string lists all.
     */
    public static void queryVillageForce(final CommonListener<List<ImportantFilesBean>> listener, int page, int category, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("page", "" + page);
        params.put("rows", "10");
        params.put("category", "" + category);
        params.put("title", name);
        QNHttp.post(URLs.IMPORTANT_FILES, params, new CommonCallBack<ImportantFilesResponse>() {
            @Override
            public void onSuccess(ImportantFilesResponse response) {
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
     * 学习文件列表 (category 4). The study rows are copied into ImportantFilesBean so the same
     * list adapter shows them.
     */
    public static void queryEDUForce(final CommonListener<List<ImportantFilesBean>> listener, int page, int category) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("page", "" + page);
        params.put("rows", "10");
        params.put("categoryId", "" + category);
        QNHttp.post(URLs.EDU_FILES, params, new CommonCallBack<ImportantFilesEduResponse>() {
            @Override
            public void onSuccess(ImportantFilesEduResponse response) {
                if (response.isSuccess()) {
                    List<ImportantFilesBean> list = new ArrayList<>();
                    if (response.getRows() != null) {
                        for (ImportantFilesEduInfo info : response.getRows()) {
                            ImportantFilesBean bean = new ImportantFilesBean();
                            bean.setId(info.getId());
                            bean.setTitle(info.getTitle());
                            bean.setIssuedNumber(info.getIssuedNumber());
                            bean.setCreateTime(info.getCreateTime());
                            bean.setFile_format(info.getFile_format());
                            bean.setFile_size(info.getFile_size());
                            bean.setFile_url(info.getFile_url());
                            list.add(bean);
                        }
                    }
                    listener.response(list);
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
