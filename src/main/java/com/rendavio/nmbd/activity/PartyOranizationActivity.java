/*
 * Menu screen for the user's party organization. A back arrow closes it, and two entries open
 * PartyFeeActivity and WantHelpActivity. It extends AppCompatActivity directly and writes its own
 * title into show_title, and it attaches its click listeners by hand after ButterKnife has bound
 * the fields.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;

public class PartyOranizationActivity extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.show_title)
    TextView showTitle;
    @BindView(R.id.party_fee_payment)
    LinearLayout Party_Fee_payment;//党费缴纳
    @BindView(R.id.want_help)
    LinearLayout Want_Help;//我要帮助


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_party_organization);
        // Must run after setContentView and before the setText and setOnClickListener calls below,
        // because those use the bound fields, which are null until binding.
        ButterKnife.bind(this);
        showTitle.setText("我的党组织");
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen and returns to the screen that started it.
                finish();
            }
        });

        Party_Fee_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry starts a new activity on top of this one; this screen stays in the
                // back stack.
                Intent intent = new Intent(PartyOranizationActivity.this, PartyFeeActivity.class);
                startActivity(intent);

            }
        });
        Want_Help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PartyOranizationActivity.this, WantHelpActivity.class);
                startActivity(intent);

            }
        });

    }
}
