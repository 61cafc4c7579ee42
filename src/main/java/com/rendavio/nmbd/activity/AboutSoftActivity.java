package com.rendavio.nmbd.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.utils.LogUtils;

/**
 * 关于软件：the app's name and installed version.
 */
public class AboutSoftActivity extends BaseActivity {
    @BindView(R.id.version_tv)
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_soft);
        ButterKnife.bind(this);
        setTitle("关于软件");
        App.getInstance().addActivity_(this);
        String versionName = "";
        try {
            PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.toString());
        }
        versionTv.setText(getString(R.string.app_name) + " V" + versionName);
    }
}
