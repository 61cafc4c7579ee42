/*
 * Shows a month calendar for picking a folk-diary date and returns the chosen day to its caller.
 * The month currently on display is saved as "year-month" through LoginInfoUtils. Tapping an arrow
 * saves the neighbouring month and posts it with the token. The calendar only moves once that
 * request finishes, in onFinished, which uses the direction recorded in lastDirection. Tapping a day
 * returns an unpadded "year-month-day" string with result code 2 and closes the screen.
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
import com.rendavio.nmbd.bean.WriteFolkDiaryActivity;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.MonthDateView;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFolkDiaryTimeActivity extends AppCompatActivity {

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
     * Acts as the store for the requested month. onCreate and the arrow listeners write it with
     * saveTime, and getDetail reads it back with getTime.
     */
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();  //时间记录
    private ReportTypeInfo reportTypeInfolist = new ReportTypeInfo();
    private List<ReportTypeBean> postList;
    private String time1;
    private String startTime;
    /**
     * Starts as the literal text "null", which matches neither branch in onFinished, so the
     * calendar does not move until an arrow has been tapped.
     */
    private String lastDirection="null";//记录上次点击的方向（left/right）
    /**
     * Handed to MonthDateView empty. Nothing in this class adds to it.
     */
    List<String> list = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_time);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        //当前月份
        setTitle("");
        monthDateView.setTextView(tvDate, tvWeek);
        // getmSelMonth is zero-based, hence the +1. Month index 0 of 2024 is saved as "2024-1",
        // without padding.
        int mmonth = monthDateView.getmSelMonth() + 1;
        startTime = monthDateView.getmSelYear() + "-" + mmonth;
        loginInfoUtils.saveTime(startTime);
        monthDateView.setDaysHasThingList(list);
        //选中某一天后返回所选日期
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                int mmonth = monthDateView.getmSelMonth() + 1;
                int mday = monthDateView.getmSelDay();
                // No zero padding: 2024, month index 2, day 5 gives "2024-3-5".
                time1 = monthDateView.getmSelYear() + "-" + mmonth + "-" + mday;
                Intent intent = new Intent(SelectFolkDiaryTimeActivity.this, WriteFolkDiaryActivity.class);
                intent.putExtra("time_str", time1);
                // The intent names WriteFolkDiaryActivity but is never started. It only carries
                // "time_str" back to the caller under result code 2.
                setResult(2, intent);
                finish();
            }
        });
        setOnlistener();
    }

    /**
     * 获取详细日历信息
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", loginInfoUtils.getToken());
        // Sends whatever month an arrow listener saved just before this call, in the same "2024-3"
        // form.
        params.put("startTime", loginInfoUtils.getTime());
        final String direction = lastDirection;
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
                super.onFinished();
                setOnlistener();
                // The calendar is moved here instead of in the click handler, so it only shifts
                // after the request ends. A failed request still moves it one month in the
                // recorded direction.
                if(direction.equals("left")){
                    monthDateView.onLeftClick();
                }else if(direction.equals("right")){
                    monthDateView.onRightClick();
                }
            }
        });
    }



    /**
     * Called from onCreate and again from every onFinished. Each call replaces the listeners on
     * the same three views rather than adding to them.
     */
    private void setOnlistener() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                lastDirection="left";
                int year = monthDateView.getmSelYear();
                int month = monthDateView.getmSelMonth() + 1;

                // Wraps January back to December of the previous year: displayed 2024-1 saves
                // "2023-12". Other months just step down, so 2024-5 saves "2024-4".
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
                // Wraps December forward to January of the next year: displayed 2024-12 saves
                // "2025-1".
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
                // Jumps the calendar to today without saving a month or sending a request.
                monthDateView.setTodayToView();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


}
