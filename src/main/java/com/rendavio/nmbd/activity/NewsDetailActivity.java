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
 * 新闻详情: shows the news page in a WebView with its auditor, view count and praise state. The
 * "url" extra is the news' static page; a push message brings only "newsId", and the page then
 * comes from the detail reply. Tapping the praise icon praises or withdraws the praise.
 */
public class NewsDetailActivity extends BaseActivity {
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
    /**
     * The praise state of the current user, from the last detail or praise reply.
     */
    private boolean isPraised;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        title_txt.setText("新闻详情");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            title_txt.setText(title);
        }
        newsId = getIntent().getStringExtra("newsId");
        url = getIntent().getStringExtra("url");

        initWebView();
        if (!TextUtils.isEmpty(url)) {
            newsDetailWv.loadUrl(url);
        }
        View.OnClickListener praiseListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                praise();
            }
        };
        praiseIv.setOnClickListener(praiseListener);
        praiseTv.setOnClickListener(praiseListener);
        queryDetail();
    }

    private void initWebView() {
        WebSettings mSetting = newsDetailWv.getSettings();
        mSetting.setJavaScriptEnabled(true);
        mSetting.setDomStorageEnabled(true);
        mSetting.setDefaultTextEncodingName("utf-8");
        mSetting.setLoadWithOverviewMode(true);
        //页面内的链接仍在本页打开
        newsDetailWv.setWebViewClient(new WebViewClient());
    }

    /**
     * 查询新闻详情: the reply counts this view and carries the praise state.
     */
    private void queryDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        map.put("id", newsId);
        QNHttp.post(URLs.QUERY_DETAIL, map, new CommonCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject rows = showDetail(data);
                // Without a "url" extra (push message) the page comes from the reply.
                if (rows != null && TextUtils.isEmpty(url)) {
                    url = rows.optString("staticPageUrl");
                    if (!TextUtils.isEmpty(url)) {
                        newsDetailWv.loadUrl(url);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }
        });
    }

    /**
     * 新闻点赞或取消点赞, by the current state.
     */
    private void praise() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        map.put("id", newsId);
        QNHttp.post(isPraised ? URLs.QUERY_DETAIL_DEPRAISE : URLs.QUERY_DETAIL_PRAISE, map, new CommonCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                showDetail(data);
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
                ToastUtil.showToast("操作失败");
            }
        });
    }

    /**
     * Fills the auditor, view count and praise views from a detail or praise reply. Returns its
     * rows, or null when the reply reports failure or cannot be read.
     */
    private JSONObject showDetail(String data) {
        try {
            JSONObject response = new JSONObject(data);
            if (!response.optBoolean("success")) {
                ToastUtil.showToast(response.optString("message"));
                return null;
            }
            JSONObject rows = response.optJSONObject("rows");
            if (rows == null) {
                return null;
            }
            if (!TextUtils.isEmpty(rows.optString("auditUserName"))) {
                auditUserTv.setText("审核人：" + rows.optString("auditUserName"));
            }
            if (!TextUtils.isEmpty(rows.optString("viewCount"))) {
                viewCountTv.setText("浏览量：" + rows.optString("viewCount"));
            }
            if (rows.has("isPraised")) {
                isPraised = "1".equals(rows.optString("isPraised"));
                String count = rows.optString("count", "0");
                praiseIv.setImageResource(isPraised ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
                praiseTv.setText((isPraised ? "已赞 " : "点赞 ") + count);
            }
            return rows;
        } catch (JSONException e) {
            LogUtils.e(e.toString());
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        newsDetailWv.destroy();
        super.onDestroy();
    }

    /**
     * Opens the news page. title may be empty (the default title stays), url is the static page
     * and newsId the news id.
     */
    public static void showNewsDetail(Context context, String title, String url, String newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("newsId", newsId);
        context.startActivity(intent);
    }
}
