/*
 * Shows a web page in a WebView, taking its address from the "url" intent extra, under a fixed
 * title. onCreate sets the layout and binds views before initView and initWebData run. initWebData
 * starts the load and then applies the WebSettings and attaches both clients. Both client classes
 * mostly defer to the framework defaults, so navigation and page events behave as in a plain
 * WebView.
 */
package com.rendavio.nmbd.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;

public class VideoWebPlay extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate and assigned again from the same id in initView.
     */
    @BindView(R.id.map_wv)
    WebView mapWv;

    /**
     * Kept as a field only so initWebData can apply each setting from one reference.
     */
    private WebSettings mSetting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initView();
        initWebData();
    }

    private void initView() {
        mapWv = (WebView) findViewById(R.id.map_wv);
        // title_txt comes from BaseActivity and must already exist by this point, after
        // setContentView and bind.
        title_txt.setText("视频");
    }

    private void initWebData() {


        // getStringExtra returns null when the caller did not put a "url" extra.
        String infoUrl = getIntent().getStringExtra("url");

        mapWv.loadUrl(infoUrl);
        mSetting = mapWv.getSettings();
        // Every request goes to the network and bypasses the WebView cache.
        mSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSetting.setBuiltInZoomControls(false);
        mSetting.setSupportZoom(true);
        mSetting.setDisplayZoomControls(true);
        mSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Together with overview mode below, a page with a wide viewport is scaled out to fit the
        // screen width.
        mSetting.setUseWideViewPort(true);
        mSetting.setLoadWithOverviewMode(true);

        mSetting.setSavePassword(true);
        mSetting.setSaveFormData(true);// 保存表单数据
        // Lets scripts on the loaded page run.
        mSetting.setJavaScriptEnabled(true);

        mSetting.setDomStorageEnabled(true);
        mSetting.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        mSetting.setDomStorageEnabled(true);
        //允许打开新窗口
        mSetting.setSupportMultipleWindows(true);
        mSetting.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Page links are routed through CustomWebViewClient, which keeps them inside this WebView.
        mapWv.setWebViewClient(new CustomWebViewClient());
        mapWv.setWebChromeClient(new xWebChromeClient());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class xWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        // file upload callback (public method); the chooser is not shown
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView this client has taken the request; filePathCallback
            // is not invoked anywhere in this class.
            return true;
        }

        // file upload callback (hidden method)
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {


        }

        // file upload callback (hidden method)
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {


        }

        // file upload callback (hidden method)
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

        }


    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // The default returns false, so the WebView loads the requested link itself and no
            // outside app is opened.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }


    }
}
