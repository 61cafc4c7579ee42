/*
 * Shows the add-work-plan layout inside BaseActivity's shared toolbar frame and registers itself
 * in the app-wide activity list that App keeps.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;

public class AddWorkPlanActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_work_plan);

        App.getInstance().addActivity_(this);
    }
}
