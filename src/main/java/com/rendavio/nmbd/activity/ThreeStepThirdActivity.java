/*
 * Shows three image tiles, and the screen title comes from the "title" extra. Tapping a tile opens
 * StandardizationActivity with a fixed title and a "category" extra of "17", "18" or "19". The
 * generated binding routes all three clicks to onClick, which picks the target by view id.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendavio.nmbd.R;

public class ThreeStepThirdActivity extends BaseActivity {

    @BindView(R.id.first)
    ImageView first;
    @BindView(R.id.seconde)
    ImageView seconde;
    @BindView(R.id.third)
    ImageView third;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_three_support);
        ButterKnife.bind(this);
        // title_txt is not declared here, so it comes from BaseActivity.
        title_txt.setText(getIntent().getStringExtra("title"));
        first.setImageResource(R.mipmap.keji);
        seconde.setImageResource(R.mipmap.jichu);
        third.setImageResource(R.mipmap.zhiye);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @OnClick({R.id.first, R.id.seconde, R.id.third})
    public void onClick(View view) {
        // Each case builds a separate intent that differs only in its title and category. A view
        // id other than the three tile ids does nothing.
        switch (view.getId()) {
            case R.id.first:
                Intent intent = new Intent(this, StandardizationActivity.class);
                intent.putExtra("title", "科技创新");
                intent.putExtra("category", "17");
                startActivity(intent);
                break;
            case R.id.seconde:
                Intent intent1 = new Intent(this, StandardizationActivity.class);
                intent1.putExtra("title", "基础教育");
                intent1.putExtra("category", "18");
                startActivity(intent1);
                break;
            case R.id.third:
                Intent intent2 = new Intent(this, StandardizationActivity.class);
                intent2.putExtra("title", "职业教育");
                intent2.putExtra("category", "19");
                startActivity(intent2);
                break;
        }
    }
}
