/*
 * Shows a static layout titled 红色北斗 and registers the screen with App; it keeps no state of its
 * own.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;

public class ConnectActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conncect);
        setTitle("红色北斗");
        App.getInstance().addActivity_(this);
    }
}
