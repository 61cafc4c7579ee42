package com.rendavio.nmbd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.GetEduDailyInfo;
import com.rendavio.nmbd.bean.GetEduDailyResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.URLs;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习内容详情: the study content's page in a WebView, with its auditor, view count and praise
 * state. The page comes from the detail reply; the "url" extra (the study list passes the
 * thumbnail) is only loaded when the reply has no page. Tapping the praise icon toggles the praise.
 */
public class EduDetailActivity extends BaseActivity {
    @BindView(R.id.audit_user_tv)
    TextView auditUserTv;
    @BindView(R.id.viewCount_tv)
    TextView viewCountTv;
    @BindView(R.id.praise_iv)
    ImageView praiseIv;
    @BindView(R.id.praise_tv)
    TextView praiseTv;
    @BindView(R.id.news_detail_wv)
    WebView newsDetailWv;
    @BindView(R.id.news_detail)
    LinearLayout newsDetail;

    private String newsId;
    private String url;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        title_txt.setText("学习详情");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            title_txt.setText(title);
        }
        newsId = getIntent().getStringExtra("newsId");
        url = getIntent().getStringExtra("url");

        WebSettings mSetting = newsDetailWv.getSettings();
        mSetting.setJavaScriptEnabled(true);
        mSetting.setDomStorageEnabled(true);
        mSetting.setDefaultTextEncodingName("utf-8");
        mSetting.setLoadWithOverviewMode(true);
        newsDetailWv.setWebViewClient(new WebViewClient());

        View.OnClickListener praiseListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                praise();
            }
        };
        praiseIv.setOnClickListener(praiseListener);
        praiseTv.setOnClickListener(praiseListener);
        queryDetail();
        queryPraise();
    }

    /**
     * 查询学习内容详情: auditor, view count and the page.
     */
    private void queryDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        map.put("id", newsId);
        QNHttp.post(URLs.QUERY_EDU_DETAIL, map, new CommonCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                String page = null;
                try {
                    JSONObject response = new JSONObject(data);
                    JSONObject rows = response.optJSONObject("rows");
                    if (response.optBoolean("success") && rows != null) {
                        if (!TextUtils.isEmpty(rows.optString("auditUserName"))) {
                            auditUserTv.setText("审核人：" + rows.optString("auditUserName"));
                        }
                        if (!TextUtils.isEmpty(rows.optString("viewCount"))) {
                            viewCountTv.setText("浏览量：" + rows.optString("viewCount"));
                        }
                        page = rows.optString("staticPageUrl");
                    } else {
                        ToastUtil.showToast(response.optString("message"));
                    }
                } catch (JSONException e) {
                    LogUtils.e(e.toString());
                }
                loadPage(page);
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
                loadPage(null);
            }
        });
    }

    private void loadPage(String page) {
        if (!TextUtils.isEmpty(page)) {
            newsDetailWv.loadUrl(page);
        } else if (!TextUtils.isEmpty(url)) {
            newsDetailWv.loadUrl(url);
        }
    }

    /**
     * 查询点赞人列表: the praise count and whether the current user has praised.
     */
    private void queryPraise() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        map.put("id", newsId);
        QNHttp.post(URLs.QUERY_EDU_PRAISE, map, praiseCallBack());
    }

    /**
     * 点赞: the server toggles the current user's praise and answers with the new state.
     */
    private void praise() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        map.put("id", newsId);
        QNHttp.post(URLs.QUERY_EDU_DEPRAISE, map, praiseCallBack());
    }

    private CommonCallBack<GetEduDailyResponse> praiseCallBack() {
        return new CommonCallBack<GetEduDailyResponse>() {
            @Override
            public void onSuccess(GetEduDailyResponse response) {
                if (response.isSuccess() && response.getRows() != null) {
                    GetEduDailyInfo info = response.getRows();
                    boolean isPraised = "1".equals(info.getIsPraised());
                    String count = TextUtils.isEmpty(info.getCount()) ? "0" : info.getCount();
                    praiseIv.setImageResource(isPraised ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
                    praiseTv.setText((isPraised ? "已赞 " : "点赞 ") + count);
                } else {
                    LogUtils.e(response.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }
        };
    }

    @Override
    protected void onDestroy() {
        newsDetailWv.destroy();
        super.onDestroy();
    }

    /**
     * Opens the study content. title may be empty (the default title stays).
     */
    public static void showNewsDetail(Context context, String title, String url, String newsId) {
        Intent intent = new Intent(context, EduDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("newsId", newsId);
        context.startActivity(intent);
    }
}
