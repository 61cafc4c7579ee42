/*
 * Shows one web page, taking its address from the "url" extra and its screen title from the
 * "title" extra. onCreate binds the views and reads both extras, then initView starts the load and
 * configures the WebView and its two clients. CustomWebViewClient keeps followed links inside this
 * view. It shows a loading dialog, shared through the activity's dialogLoading field, from page
 * start until page finish. The back image closes the screen.
 */
package com.rendavio.nmbd.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.ui.DialogLoading;

public class StudyWebActivity extends BaseActivity {
    private String title;

    private String url;
    @BindView(R.id.web_wv)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webs);
        ButterKnife.bind(this);
        getIntent();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setTitle(title);

        initView();

        // back_img is not declared in this class, so it comes from BaseActivity; tapping it just
        // finishes this activity.
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // A wide viewport plus overview mode scales the page so its full width fits the screen;
        // SINGLE_COLUMN lays text out in one column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21. The strict greater-than skips API 21
        // itself, so the setting applies from API 22 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom is enabled through the built-in controls, while the on-screen zoom buttons
        // stay hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new xWebChromeClient());
        webView.setWebViewClient(new CustomWebViewClient());
    }


    public class xWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType) {

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {

        }

        //Android 5.0+才会回调此方法
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
                fileChooserParams) {
                return true;

        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    }


    /**
     * Shared with CustomWebViewClient; it stays null until the first page starts loading, then the
     * same instance is reused.
     */
    private DialogLoading dialogLoading;

    public class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The link is loaded into this same WebView instead of going to another app; the value
            // returned is whatever the superclass decides.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog is built and started only while the field is null, that is, on the first
            // page start of this activity.
            if (dialogLoading == null) {
                dialogLoading = new DialogLoading(StudyWebActivity.this);
                dialogLoading.setProgressText("正在加载");
                dialogLoading.startProgress();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The null check covers a finish callback that arrives when no start callback has
            // created the dialog.
            if (dialogLoading != null) {
                dialogLoading.stopProgress();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }
}
