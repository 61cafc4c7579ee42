package com.rendavio.nmbd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.MeetingUnreadResponse;
import com.rendavio.nmbd.fragment.PartyBuildingFragment;
import com.rendavio.nmbd.fragment.PersonalFragment;
import com.rendavio.nmbd.fragment.StronghuiminFragment;
import com.rendavio.nmbd.fragment.StudyFragment;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.URLs;
import com.rendavio.nmbd.ui.ControlScrollViewPager;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * 主页：首页、党建、学习、我的 四个标签
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.tab1)
    ImageView tab1;
    @BindView(R.id.tab2)
    ImageView tab2;
    @BindView(R.id.tab3)
    ImageView tab3;
    @BindView(R.id.tab4)
    ImageView tab4;
    @BindView(R.id.tab1_txt)
    TextView tab1Txt;
    @BindView(R.id.tab2_txt)
    TextView tab2Txt;
    @BindView(R.id.tab3_txt)
    TextView tab3Txt;
    @BindView(R.id.tab4_txt)
    TextView tab4Txt;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.show_title)
    TextView showTitle;
    @BindView(R.id.viewpager)
    ControlScrollViewPager viewpager;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.tab1_ll)
    LinearLayout tab1Ll;
    @BindView(R.id.tab2_ll)
    LinearLayout tab2Ll;
    @BindView(R.id.tab3_ll)
    LinearLayout tab3Ll;
    @BindView(R.id.tab4_ll)
    LinearLayout tab4Ll;
    @BindView(R.id.msg_layout)
    LinearLayout msgLayout;
    @BindView(R.id.leader_msg_img)
    ImageView leaderMsgImg;
    @BindView(R.id.msg_img)
    ImageView msgImg;
    @BindView(R.id.remind_tv)
    TextView remindTv;
    @BindView(R.id.show_title_zangyu)
    TextView showTitleZangyu;
    @BindView(R.id.tab1_txt_zangyu)
    TextView tab1TxtZangyu;
    @BindView(R.id.tab2_txt_zangyu)
    TextView tab2TxtZangyu;
    @BindView(R.id.tab3_txt_zangyu)
    TextView tab3TxtZangyu;
    @BindView(R.id.tab4_txt_zangyu)
    TextView tab4TxtZangyu;

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        backImg.setVisibility(View.GONE);

        fragments = new Fragment[]{new StronghuiminFragment(), new PartyBuildingFragment(), new StudyFragment(), new PersonalFragment()};
        viewpager.setScanScroll(false);
        viewpager.setOffscreenPageLimit(fragments.length);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        selectTab(0);
        MainActivityPermissionsDispatcher.pushToServerWithCheck(this);
    }

    @OnClick({R.id.tab1_ll, R.id.tab2_ll, R.id.tab3_ll, R.id.tab4_ll, R.id.leader_msg_img, R.id.msg_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1_ll:
                selectTab(0);
                break;
            case R.id.tab2_ll:
                selectTab(1);
                break;
            case R.id.tab3_ll:
                selectTab(2);
                break;
            case R.id.tab4_ll:
                selectTab(3);
                break;
            case R.id.leader_msg_img:
                startActivity(new Intent(this, LeaderMessageListActivity.class));
                break;
            case R.id.msg_img:
                startActivity(new Intent(this, MessageListActivity.class));
                break;
        }
    }

    /**
     * 切换标签：页面、标题（汉、藏）和标签颜色
     */
    private void selectTab(int index) {
        viewpager.setCurrentItem(index, false);
        ImageView[] icons = {tab1, tab2, tab3, tab4};
        TextView[] texts = {tab1Txt, tab2Txt, tab3Txt, tab4Txt};
        TextView[] zangyu = {tab1TxtZangyu, tab2TxtZangyu, tab3TxtZangyu, tab4TxtZangyu};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setSelected(i == index);
            int color = ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.tab_normal);
            texts[i].setTextColor(color);
            zangyu[i].setTextColor(color);
        }
        showTitle.setText(texts[index].getText());
        showTitleZangyu.setText(zangyu[index].getText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCount();
    }

    /**
     * 未读消息数：显示在消息图标旁，并保存供推送角标使用
     */
    public void initCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        QNHttp.post(URLs.MESSAGE_COUNT, params, new CommonCallBack<MeetingUnreadResponse>() {
            @Override
            public void onSuccess(MeetingUnreadResponse response) {
                if (response.isSuccess()) {
                    String count = TextUtils.isEmpty(response.getRows()) ? "0" : response.getRows();
                    loginInfoUtils.saveCount(count);
                    if (remindTv != null) {
                        remindTv.setText(count);
                        remindTv.setVisibility("0".equals(count) ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }
        });
    }

    /**
     * 上报推送注册信息（需要读取手机状态权限）
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    void pushToServer() {
        String deviceId = null;
        try {
            deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            LogUtils.e(e.toString());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("userId", loginInfoUtils.getUserId());
        params.put("regId", PreferenceUtils.getInstance().get("regId"));
        params.put("deviceId", deviceId);
        QNHttp.post(URLs.PUSH_To_SERVER, params, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
