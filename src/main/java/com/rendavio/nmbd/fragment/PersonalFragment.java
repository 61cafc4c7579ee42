package com.rendavio.nmbd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.ChangePersonalInfoActivity;
import com.rendavio.nmbd.activity.FriendsFirstActivity;
import com.rendavio.nmbd.activity.HealthCareActivity;
import com.rendavio.nmbd.activity.JobStatusActivity;
import com.rendavio.nmbd.activity.PartyOranizationActivity;
import com.rendavio.nmbd.activity.PersonalCreditActivity;
import com.rendavio.nmbd.activity.ReportSafetyActivity;
import com.rendavio.nmbd.activity.SetUpActivity;
import com.rendavio.nmbd.utils.LoginInfoUtils;

/**
 * 我的
 */
public class PersonalFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.job_status_next_iv)
    ImageView jobStatusNextIv;
    @BindView(R.id.health_care_next_iv)
    ImageView healthCareNextIv;
    @BindView(R.id.address_list_next_iv)
    ImageView addressListNextIv;
    @BindView(R.id.party_organization_next_iv)
    ImageView partyOrganizationNextIv;
    @BindView(R.id.set_up_next_iv)
    ImageView setUpNextIv;
    @BindView(R.id.login_name_tv)
    TextView login_name;
    @BindView(R.id.work_dept_tv)
    TextView work_dept;
    @BindView(R.id.page_layout_1)
    LinearLayout page_layout_1;
    @BindView(R.id.page_layout_2)
    LinearLayout page_layout_2;
    @BindView(R.id.page_layout_3)
    LinearLayout page_layout_3;
    @BindView(R.id.page_layout_4)
    LinearLayout page_layout_4;
    @BindView(R.id.page_layout_5)
    LinearLayout page_layout_5;
    @BindView(R.id.page_layout_6)
    LinearLayout page_layout_6;
    @BindView(R.id.head_portrit_iv)
    ImageView headPortritIv;
    @BindView(R.id.page_layout_7)
    LinearLayout page_layout_7;

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        ButterKnife.bind(this, view);
        for (View row : new View[]{page_layout_1, page_layout_2, page_layout_3, page_layout_4,
                page_layout_5, page_layout_6, page_layout_7, headPortritIv}) {
            row.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        login_name.setText(loginInfoUtils.getName());
        work_dept.setText(loginInfoUtils.getOrganization());
        Glide.with(this).load(loginInfoUtils.getLogo()).into(headPortritIv);
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.page_layout_1:
                target = JobStatusActivity.class;
                break;
            case R.id.page_layout_2:
                target = HealthCareActivity.class;
                break;
            case R.id.page_layout_3:
                target = FriendsFirstActivity.class;
                break;
            case R.id.page_layout_4:
                target = PartyOranizationActivity.class;
                break;
            case R.id.page_layout_5:
                target = PersonalCreditActivity.class;
                break;
            case R.id.page_layout_6:
                target = ReportSafetyActivity.class;
                break;
            case R.id.page_layout_7:
                target = SetUpActivity.class;
                break;
            default:
                target = ChangePersonalInfoActivity.class;
                break;
        }
        startActivity(new Intent(getActivity(), target));
    }
}
