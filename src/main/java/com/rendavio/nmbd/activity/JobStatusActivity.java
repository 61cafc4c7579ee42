/*
 * Lets the user report today's job status on a monthly calendar and shows the month's count for
 * each status. onCreate links the calendar to the date and weekday labels, stores the current
 * "year-month" in LoginInfoUtils and fetches that month. getDetail reads the stored month back,
 * fills the five day-count labels and fills a 31-slot list of per-day labels that the calendar
 * draws. The month arrows save the adjacent month and fetch again, and only after the request ends
 * do they move the calendar, using lastDirection to remember the direction. Tapping a day opens
 * ReportTypeActivity only for today, and only if today has not already been reported.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.rendavio.nmbd.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 岗位状态
 * */
public class JobStatusActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.week_text)
    TextView tvWeek;
    @BindView(R.id.date_text)
    TextView tvDate;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.monthDateView)
    MonthDateView monthDateView;
    @BindView(R.id.work_days_tv)
    TextView workDaysTv;
    @BindView(R.id.leave_days_tv)
    TextView leaveDateTv;
    @BindView(R.id.holiday_days_tv)
    TextView holidayDaysTv;
    @BindView(R.id.train_days_tv)
    TextView trainDaysTv;
    @BindView(R.id.business_days_tv)
    TextView businessDaysTv;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * time1 holds the tapped day as a zero-padded year-month-day, while startTime holds the
     * initial year-month without padding.
     */
    private String time1, startTime;
    private List<ReportTypeBean> postList;
    private ReportTypeInfo reportTypeInfolist = new ReportTypeInfo();
    /**
     * The string "null" matches neither "left" nor "right", so fetches made before any arrow press
     * leave the calendar where it is.
     */
    private String lastDirection = "null";
    /**
     * Holds one label per day of the month at index day minus one; initList resets it to 31
     * entries of 在岗.
     */
    List<String> list = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_job_status);
        ButterKnife.bind(this);
        setTitle("岗位状态报备");
        App.getInstance().addActivity_(this);
        monthDateView.setTextView(tvDate, tvWeek);
        // One is added to the view's month to get the month number sent, so a stored 2 becomes
        // "-3".
        int month = monthDateView.getmSelMonth() + 1;
        startTime = monthDateView.getmSelYear() + "-" + month;
        // The month is saved rather than passed, because getDetail reads it back through
        // LoginInfoUtils.getTime().
        loginInfoUtils.saveTime(startTime);
        monthDateView.setDaysHasThingList(list);
        initList();
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                int finalMonth = monthDateView.getmSelMonth() + 1;
                String strMonth, strDay;
                // Pads to two digits, so month 3 and day 7 give "03" and "07", which lets time1
                // equal the yyyy-MM-dd string of today's date.
                if (finalMonth < 10) {
                    strMonth = "0" + finalMonth;
                } else {
                    strMonth = String.valueOf(finalMonth);
                }
                int finalday = monthDateView.getmSelDay();
                if (finalday < 10) {
                    strDay = "0" + finalday;
                } else {
                    strDay = String.valueOf(finalday);
                }
                time1 = monthDateView.getmSelYear() + "-" + strMonth + "-" + strDay;

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String date = sdf.format(new Date(System.currentTimeMillis()));//新获取的本地日期
                loginInfoUtils.getUpTime();
                // An empty stored upload time means nothing has been reported, so only the today
                // check applies. Otherwise a tapped day equal to the stored time is rejected as
                // already reported.
                if (!loginInfoUtils.getUpTime().equals("")) {
                    if (loginInfoUtils.getUpTime().equals(time1)) {
                        ToastUtil.showToast("今日已上报");
                    } else {
                        // Only today's date passes; any other day, past or future, shows a toast
                        // instead of opening the report screen.
                        if (time1.equals(date)) {
                            Intent intent = new Intent(JobStatusActivity.this, ReportTypeActivity.class);
                            intent.putExtra("time", time1);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("只能提交今日的状态");
                        }
                    }
                } else {
                    if (time1.equals(date)) {
                        Intent intent = new Intent(JobStatusActivity.this, ReportTypeActivity.class);
                        intent.putExtra("time", time1);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("只能提交今日的状态");
                    }
                }
            }
        });
        getDetail();
    }

    private void initList() {
        // Clearing first keeps the list at exactly 31 slots, one per possible day, so set(day - 1,
        // ...) stays in range for days 1 to 31.
        list.clear();
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
        list.add("在岗");
    }

    /**
     * Called from every fetch's onFinished, so the arrow and today listeners are attached only
     * after the first request completes, whether it succeeded or failed.
     */
    private void setOnlistener() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastDirection = "left";
                int mSelYear, mSelMonth;
                mSelMonth = monthDateView.getmSelMonth() + 1;
                // Month 1 steps back to month 12 of the previous year; any other month drops by
                // one, so 5 becomes 4.
                if (mSelMonth == 1) {
                    mSelYear = monthDateView.getmSelYear() - 1;
                    mSelMonth = 12;
                } else {
                    mSelYear = monthDateView.getmSelYear();
                    mSelMonth = mSelMonth - 1;
                }
                // The month is not zero-padded here (for example "-4"), which matches the
                // startTime format from onCreate.
                String yearMonth = mSelYear + "-" + mSelMonth;
                loginInfoUtils.saveTime(yearMonth);
                getDetail();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastDirection = "right";
                int mSelYear, mSelMonth;
                mSelMonth = monthDateView.getmSelMonth() + 1;
                // Month 12 wraps to month 1 of the next year; any other month rises by one.
                if (mSelMonth == 12) {
                    mSelMonth = 1;
                    mSelYear = monthDateView.getmSelYear() + 1;
                } else {
                    mSelYear = monthDateView.getmSelYear();
                    mSelMonth = mSelMonth + 1;
                }
                String yearMonth = mSelYear + "-" + mSelMonth;
                loginInfoUtils.saveTime(yearMonth);
                getDetail();
            }
        });
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler issues no fetch.
                monthDateView.setTodayToView();
            }
        });
    }

    private void getDetail() {
        HashMap<String, String> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("token", loginInfoUtils.getToken());
        // The month sent is whatever saveTime last stored, from onCreate or from an arrow press.
        objectObjectHashMap.put("startTime", loginInfoUtils.getTime());
        QNHttp.postBySessionId("https://party-service.example:91/zhdj-api/appPost/queryUserPost",
                objectObjectHashMap, new CommonCallBack<ReportTypeResponse>() {
            @Override
            public void onSuccess(ReportTypeResponse reportTypeResponse) {
                if (reportTypeResponse.isSuccess()) {
                    reportTypeInfolist = reportTypeResponse.getRows();
                    postList = reportTypeInfolist.getPostList();
                    // Report types 1 to 5 each set one day-count label. A type missing from
                    // daysList leaves its label with its previous text, and other types have no
                    // count label.
                    for (int i = 0; i < reportTypeInfolist.getDaysList().size(); i++) {
                        if (reportTypeInfolist.getDaysList().get(i).getReportType().equals("1")) {
                            workDaysTv.setText(reportTypeInfolist.getDaysList().get(i).getDays());
                        } else if (reportTypeInfolist.getDaysList().get(i).getReportType().equals("2")) {
                            leaveDateTv.setText(reportTypeInfolist.getDaysList().get(i).getDays());
                        } else if (reportTypeInfolist.getDaysList().get(i).getReportType().equals("3")) {
                            holidayDaysTv.setText(reportTypeInfolist.getDaysList().get(i).getDays());
                        } else if (reportTypeInfolist.getDaysList().get(i).getReportType().equals("4")) {
                            trainDaysTv.setText(reportTypeInfolist.getDaysList().get(i).getDays());
                        } else if (reportTypeInfolist.getDaysList().get(i).getReportType().equals("5")) {
                            businessDaysTv.setText(reportTypeInfolist.getDaysList().get(i).getDays());
                        }
                    }
                    // Resetting before applying posts means a day with no post shows the default
                    // label rather than a label from a month loaded earlier.
                    initList();
                    for (int i = 0; i < postList.size(); i++) {
                        String time = postList.get(i).getReportDate();
                        // reportDate is split on "-" and its third part is taken as the day, so a
                        // date ending in "-15" sets index 14.
                        String timelist[] = time.split("-");
                        if (postList.get(i).getReportType().equals("1")) {
                            list.set(Integer.parseInt(timelist[2]) - 1, "在岗");
                        } else if (postList.get(i).getReportType().equals("2")) {
                            list.set(Integer.parseInt(timelist[2]) - 1, "请假");
                        } else if (postList.get(i).getReportType().equals("3")) {
                            list.set(Integer.parseInt(timelist[2]) - 1, "轮休");
                        } else if (postList.get(i).getReportType().equals("4")) {
                            list.set(Integer.parseInt(timelist[2]) - 1, "培训");
                        } else if (postList.get(i).getReportType().equals("5")) {
                            list.set(Integer.parseInt(timelist[2]) - 1, "出差");
                        } else if (postList.get(i).getReportType().equals("6")) {
                            list.set(Integer.parseInt(timelist[2]) - 1, "节假日");
                        } else if (postList.get(i).getReportType().equals("7")) {
                            list.set(Integer.parseInt(timelist[2]) - 1, "双休");
                        }
                    }
                    // The filled list is handed to the calendar only on success; on error the
                    // calendar keeps its last list.
                    monthDateView.setDaysHasThingList(list);
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                setOnlistener();
                // The calendar moves one month only after the data request ends, in the direction
                // saved by the arrow press.
                if (lastDirection.equals("left")) {
                    monthDateView.onLeftClick();
                } else if (lastDirection.equals("right")) {
                    monthDateView.onRightClick();
                }
                lastDirection = "null";
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again here also covers the return from ReportTypeActivity; on first start this
        // follows the fetch already made in onCreate.
        getDetail();
    }
}
