/*
 * Lets the user file a daily report of a chosen kind for the date passed in the launching intent.
 * On creation it posts the token to fetch the report kinds, and when that request finishes
 * initSpinner fills the spinner with their labels. Choosing an item stores its label in type.
 * Tapping up_tv asks for confirmation, maps that label to a numeric report type, and posts it with
 * the token and the shown date. On success the date is saved as the last report time and the
 * screen closes.
 */
package com.rendavio.nmbd.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.queryPostTypeInfo;
import com.rendavio.nmbd.bean.queryPostTypeResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class ReportTypeActivity extends BaseActivity {
    @BindView(R.id.title_sp)
    Spinner titleSp;
    @BindView(R.id.up_tv)
    TextView upTv;
    /**
     * Label of the currently selected spinner item, read when the report is sent.
     */
    private String type;
    @BindView(R.id.current_date_tv)
    TextView currentDateTv;
    /**
     * Date string from the intent's "time" extra; it is shown on screen and saved after a
     * successful report. It is null if the intent lacks that extra.
     */
    private String time1;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * These labels are compared against the selected spinner text, and each maps to the digit in
     * its field name; for example optionCode3 ("轮休") sends "3".
     */
    private String optionCode1 = "在岗";
    private String optionCode3 = "轮休";
    private String optionCode2 = "请假";
    private String optionCode4 = "培训";
    private String optionCode5 = "出差";
    private String optionCode6 = "节假日";
    private String optionCode7 = "双休";
    /**
     * Null until the type request succeeds, then holds the response rows.
     */
    private List<queryPostTypeInfo> queryPostTypeInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_report_type);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        time1 = getIntent().getStringExtra("time");
        currentDateTv.setText(time1);
        initData();
        // This listener covers the spinner before the type list arrives; initSpinner later
        // installs a new one with the same body.
        titleSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                type = (String) titleSp.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initSpinner() {
        // Runs in onFinished even after a failed request. In that case queryPostTypeInfos is still
        // null and the spinner is left as it is.
        if (queryPostTypeInfos == null) {
            return;
        }
        // Labels are copied in response order, so spinner position i matches entry i of
        // queryPostTypeInfos; an empty list gives an empty spinner.
        String[] mItems = new String[queryPostTypeInfos.size()];
        for (int i = 0; i < queryPostTypeInfos.size(); i++) {
            mItems[i] = queryPostTypeInfos.get(i).getReportTypeStr();
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(ReportTypeActivity.this,
                android.R.layout.simple_spinner_item, mItems);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting an adapter with items selects position 0, which can fire onItemSelected and set
        // type to the first label without a tap.
        titleSp.setAdapter(arrayAdapter);
        titleSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                type = (String) titleSp.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        QNHttp.postBySessionId("https://service.example:91/service-api/appPost/queryPostType", params, new CommonCallBack<queryPostTypeResponse>() {

            @Override
            public void onSuccess(queryPostTypeResponse response) {
                if (response.isSuccess()) {
                    // Rows are only stored here; initSpinner reads them once the request finishes.
                    queryPostTypeInfos = response.getRows();
                } else {
                    ToastUtil.showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
                // A load error is both logged and shown to the user, unlike the submit request
                // below, which only logs.
                ToastUtil.showToast("加载失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                initSpinner();
            }
        });
    }

    @OnClick(R.id.up_tv)
    public void up() {
        // The dialog only asks for confirmation; nothing is sent unless the positive button is
        // pressed.
        new AlertDialog.Builder(this).setTitle("").setMessage("今天只能报备一次")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", loginInfoUtils.getToken());
                // The date sent is read back from the view, which holds time1 as set in onCreate.
                params.put("reportDate", currentDateTv.getText().toString());
                // type stays null until the spinner selects an item. If no label matches,
                // reportType is left out.
                if (optionCode1.equals(type)) {
                    params.put("reportType", "1");
                }
                if (optionCode3.equals(type)) {
                    params.put("reportType", "3");
                }
                // Each check is independent, but the labels all differ, so at most one matches.
                // For example, "请假" matches optionCode2 and sends "2".
                if (optionCode2.equals(type)) {
                    params.put("reportType", "2");
                }
                if (optionCode4.equals(type)) {
                    params.put("reportType", "4");
                }
                if (optionCode5.equals(type)) {
                    params.put("reportType", "5");
                }
                if (optionCode6.equals(type)) {
                    params.put("reportType", "6");
                }
                if (optionCode7.equals(type)) {
                    params.put("reportType", "7");
                }
                QNHttp.post("https://service.example:91/service-api/appPost/report", params,
                        new CommonCallBack<BaseInfo>() {
                            @Override
                            public void onSuccess(BaseInfo reportSafetyResponse) {
                                // The up time is saved and the screen closed only on success; a
                                // failed response shows a toast.
                                if (reportSafetyResponse.isSuccess()) {
                                    ToastUtil.showToast("提交成功");
                                    loginInfoUtils.saveUpTime(time1);
                                    finish();
                                } else {
                                    ToastUtil.showToast("提交失败");
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // Submit errors are only logged; the dialog has already closed and
                                // the screen stays open.
                                LogUtils.e(e.toString());
                            }
                        });
            }
        }).create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
