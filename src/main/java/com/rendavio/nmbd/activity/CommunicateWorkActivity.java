/*
 * Shows the work communication group screen with its own title bar. The title text is set in code,
 * and the back image at the top left closes the screen. It also registers itself through
 * App.getInstance().addActivity_.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;

public class CommunicateWorkActivity extends AppCompatActivity {

    @BindView(R.id.show_title)
    TextView showTitle; //中间的标题

    @BindView(R.id.back_img)
    ImageView back_img; //左上方的返回键

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_communicate_work);
        // showTitle and back_img are filled only by this bind, so it must come before either is
        // used.
        ButterKnife.bind(this);
        showTitle.setText("工作交流群");
        App.getInstance().addActivity_(this);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
