/*
 * Shows the personal address list layout with a fixed contacts title and registers with App; it
 * extends AppCompatActivity directly, so unlike BaseActivity subclasses it gets no shared toolbar
 * frame.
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

public class AddressListActivity extends AppCompatActivity {

    @BindView(R.id.show_title)
    TextView showTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.personal_address_list);
        // Binding must come after setContentView so that showTitle resolves; setting the text
        // before the bind would throw a NullPointerException.
        ButterKnife.bind(this);
        showTitle.setText("通讯录");

        App.getInstance().addActivity_(this);
    }
}
