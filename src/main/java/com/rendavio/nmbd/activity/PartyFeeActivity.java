/*
 * Shows the logged-in user's name, area, phone and party organization, all read from
 * LoginInfoUtils, and lets the user open the fee rules screen. ButterKnife binds the annotated
 * views in onCreate before any of them is used.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.utils.LoginInfoUtils;

public class PartyFeeActivity extends BaseActivity {
    @BindView(R.id.ueser_name_tv)
    TextView ueser_name_tv;
    @BindView(R.id.area_name_tv)
    TextView area_name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.party_organization_name)
    TextView party_organization_name;

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_fee);
        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and the setText calls below use those fields.
        ButterKnife.bind(this);
        setTitle("党费缴纳");

        ueser_name_tv.setText(loginInfoUtils.getName());
        area_name_tv.setText(loginInfoUtils.getareaName());
        phone_tv.setText(loginInfoUtils.getPhoneNum());
        party_organization_name.setText(loginInfoUtils.getOrganization());
    }

    /**
     * One handler serves both ids and branches on the clicked view's id; only party_fee_stipulate
     * opens another screen, PartyFeeStipulateActivity.
     */
    @OnClick({R.id.party_fee_stipulate,R.id.party_fee_notify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.party_fee_stipulate:
                startActivity(new Intent(PartyFeeActivity.this, PartyFeeStipulateActivity.class));
                break;
            case R.id.party_fee_notify:
                break;
        }
    }
}
