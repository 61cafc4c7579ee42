/*
 * Shows the personal center screen: it inflates personal_head_portrit, binds showTitle, sets the
 * title text and passes the activity to App's addActivity_.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;

public class HeadPortritActivity extends AppCompatActivity {
    @BindView(R.id.show_title)
    TextView showTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_head_portrit);
        // Binding must follow setContentView so that showTitle can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        showTitle.setText("个人中心");
        App.getInstance().addActivity_(this);
    }
}
