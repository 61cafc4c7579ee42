/*
 * Shows a month calendar under the title "选择日期" and returns the tapped day to the caller as a
 * zero-padded "yyyy-MM-dd" string with result code 2. The displayed month is kept as "year-month"
 * through LoginInfoUtils. The arrow buttons save the previous or next month, post it with the
 * token, and only shift the calendar in onFinished, following the direction in lastDirection.
 * setOnlistener is called again after each request, so the arrow listeners are re-registered every
 * time.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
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
import com.rendavio.nmbd.bean.ReportTypeBean;
import com.rendavio.nmbd.bean.ReportTypeInfo;
import com.rendavio.nmbd.bean.ReportTypeResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.MonthDateView;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTimeActivity extends AppCompatActivity {
        @BindView(R.id.date_text)
        TextView tvDate;
        @BindView(R.id.week_text)
        TextView tvWeek;
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_today)
        TextView tvToday;
        @BindView(R.id.monthDateView)
    MonthDateView monthDateView;

        /**
         * Holds the requested month: written by onCreate and the arrow listeners with saveTime,
         * read by getDetail with getTime.
         */
        private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();  //时间记录
        private ReportTypeInfo reportTypeInfolist = new ReportTypeInfo();
        private List<ReportTypeBean> postList;
        private String time1;
        private String startTime;
        /**
         * The initial text "null" matches neither direction, so onFinished leaves the calendar
         * alone until an arrow has been tapped.
         */
        private String lastDirection="null";//记录上次点击的方向（left/right）
        /**
         * Given to MonthDateView as the list of days with content, and never filled in this class.
         */
        List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_time);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        setTitle("选择日期");
        monthDateView.setTextView(tvDate, tvWeek);
        // The calendar month is zero-based, so +1 gives the calendar month. The saved start month
        // is not padded, for example "2024-3".
        int mmonth = monthDateView.getmSelMonth() + 1;
        startTime = monthDateView.getmSelYear() + "-" + mmonth;
        loginInfoUtils.saveTime(startTime);
        monthDateView.setDaysHasThingList(list);
        //选中某一天后返回补零格式的日期
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                int myear = monthDateView.getmSelYear();
                int mmonth1 = monthDateView.getmSelMonth() + 1;
                String mmonth;
                // Month and day are padded to two digits: 2024, month index 2, day 5 gives
                // "2024-03-05", while index 10, day 15 gives "2024-11-15".
                if(mmonth1<10){
                    mmonth ="0"+mmonth1;
                }else {
                    mmonth=""+mmonth1;
                }
                int mday1 = monthDateView.getmSelDay();
                String mday;
                if(mday1<10){
                    mday ="0"+mday1;
                }else {
                    mday=""+mday1;
                }
                time1 = myear + "-" + mmonth + "-" + mday;
                // An empty intent, used only to carry "time_str" back with result code 2 before
                // the screen closes.
                Intent intent = new Intent();
                intent.putExtra("time_str", time1);
                setResult(2, intent);
                finish();
            }
        });
        setOnlistener();
    }
    /**获取详细日历信息
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", loginInfoUtils.getToken());
        // Sends the month saved by the arrow listener just before this call, unpadded, together
        // with the stored token.
        params.put("startTime", loginInfoUtils.getTime());
        final String fangxiang = lastDirection;
        QNHttp.postBySessionId("https://api.example:91/app-api/appPost/queryUserPost", params, new CommonCallBack<ReportTypeResponse>() {
            @Override
            public void onSuccess(ReportTypeResponse result) {

            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onFinished() {
                // Whether the request succeeded or failed, the listeners are re-registered and the
                // calendar steps one month in the direction tapped for this request.
                super.onFinished();
                setOnlistener();
                if(fangxiang.equals("left")){
                    monthDateView.onLeftClick();
                }else if(fangxiang.equals("right")){
                    monthDateView.onRightClick();
                }
            }

        });
    }



    /**
     * The listeners record a direction, save the neighbouring month and request it. They never
     * move MonthDateView themselves; onFinished does that.
     */
    private void setOnlistener() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                lastDirection="left";
                int year = monthDateView.getmSelYear();
                int month = monthDateView.getmSelMonth() + 1;

                // January wraps to December of the previous year, so 2024-1 saves "2023-12". Any
                // other month steps down by one.
                if (month==1){
                    month = 12;
                    year = monthDateView.getmSelYear() - 1;
                }else {
                    month--;
                }
                loginInfoUtils.saveTime(year + "-" + month);
               getDetail();

            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                lastDirection="right";
                int year = monthDateView.getmSelYear();
                int month = monthDateView.getmSelMonth() + 1;
                // December wraps to January of the next year, so 2024-12 saves "2025-1". Any other
                // month steps up by one.
                if (month == 12){
                    month = 1;
                    year = monthDateView.getmSelYear() + 1;
                }else {
                    month++;
                }
                loginInfoUtils.saveTime(year + "-" + month);
                getDetail();

            }
        });

        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // Moves the calendar back to today directly. No month is saved and no request is
                // sent.
                monthDateView.setTodayToView();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


}
