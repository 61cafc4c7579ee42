/*
 * Fetches monthly statistics with the token from LoginInfoUtils and draws them as two column
 * charts, two pie charts and ten per-module count labels. onCreateView inflates and binds the
 * views, then initData posts the request. On success the callback stores the response's four
 * report lists in fields, and onFinished hands them to the four generate methods. Each generate
 * method writes only its own chart and labels. The column builders draw one bar per area. The pie
 * builders turn each module's viewTotal into a share of its list's total. All of them need the
 * bound view fields, which onDestroyView clears through the Unbinder.
 */
package com.rendavio.nmbd.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.ReportFromsResponse;
import com.rendavio.nmbd.bean.peopleDiaryReportInfo;
import com.rendavio.nmbd.bean.qjhmReportInfo;
import com.rendavio.nmbd.bean.workDiaryReportInfo;
import com.rendavio.nmbd.bean.zhdjReportInfo;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Extends LazyFragment, but lazyLoad here is an empty override, so all loading starts from
 * onCreateView instead.
 */
public class ReportFromsYueFragment extends LazyFragment {
    Unbinder unbinder;
    /**
     * Set to true once onCreateView has bound the views.
     */
    private boolean isPrepared = false;

    @BindView(R.id.work_dairy)
    ColumnChartView workDairy;
    @BindView(R.id.people_dairy)
    ColumnChartView peopleDairy;
    @BindView(R.id.zhdj_dairy)
    PieChartView zhdjDairy;
    @BindView(R.id.qjhm_dairy)
    PieChartView qjhmDairy;
    /**
     * djtx, djct, zcfg, djxw and dyjy show the counts behind the zhdj pie; the five from zcdt to
     * mqrj below show the qjhm pie's counts.
     */
    @BindView(R.id.djtx)
    TextView djtx;
    @BindView(R.id.djct)
    TextView djct;
    @BindView(R.id.zcfg)
    TextView zcfg;
    @BindView(R.id.djxw)
    TextView djxw;
    @BindView(R.id.dyjy)
    TextView dyjy;
    @BindView(R.id.zcdt)
    TextView zcdt;
    @BindView(R.id.xjjy)
    TextView xjjy;
    @BindView(R.id.xdsd)
    TextView xdsd;
    @BindView(R.id.gsl)
    TextView gsl;
    @BindView(R.id.mqrj)
    TextView mqrj;
    /**
     * Static, so one instance is shared by every fragment of this class; initData reads the
     * request token from it.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();//导入工具类，创建对象
    /**
     * These four lists stay null until the first response whose isSuccess() is true, and a failed
     * or rejected request leaves them unchanged.
     */
    private List<peopleDiaryReportInfo> peopleDiaryReportInfos;
    private List<qjhmReportInfo> qjhmReportInfos;
    private List<workDiaryReportInfo> workDiaryReportInfos;
    private List<zhdjReportInfo> zhdjReportInfos;
    private DialogLoading dialogLoading;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All view lookups below depend on this inflated tree.
        View view = inflater.inflate(R.layout.fragment_report_froms, null);
        // Must come before any use of a view field, including the setZoomEnabled calls right after
        // it.
        unbinder = ButterKnife.bind(this, view);
        // Zoom is turned off on both column charts; the visible window is set later by
        // setCurrentViewport in each column builder.
        workDairy.setZoomEnabled(false);//设置缩放
        peopleDairy.setZoomEnabled(false);//设置缩放
        isPrepared = true;
        // lazyLoad does nothing, so every creation of the view fires a new request through
        // initData.
        this.lazyLoad();
        initData();
        return view;
    }

    /**
     * Posts the request with the token as its only parameter. The callback stores the result, and
     * onFinished then draws it, so the charts are only filled after the response returns.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();//创建请求参数集合（用于post请求传递参数）
        params.put("token", loginInfoUtils.getToken());

        QNHttp.post("https://report.example:91/zhdj-api/statistics/queryForMonth", params, new CommonCallBack<ReportFromsResponse>() {


            @Override
            public void onSuccess(ReportFromsResponse response) {
                // When isSuccess() is false, only the server message is shown, and the four lists
                // keep whatever they held before.
                if (response.isSuccess()) {
                    peopleDiaryReportInfos = response.getRows().getPeopleDiaryReport();
                    workDiaryReportInfos = response.getRows().getWorkDiaryReport();
                    qjhmReportInfos = response.getRows().getQjhmReport();
                    zhdjReportInfos = response.getRows().getZhdjReport();

                } else {
                    ToastUtil.showToast(response.getMessage());
                }

            }


            @Override
            public void onError(Exception e) {
                // Shows the exception's toString() text; the lists are left as they were.
                ToastUtil.showToast(e.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();

                // All four chart builders run in onFinished even when the request failed or was
                // rejected, unless the view is gone or a list is still null;
                // after an earlier success they redraw the previous data.
                if (getView() == null || peopleDiaryReportInfos == null || workDiaryReportInfos == null
                        || qjhmReportInfos == null || zhdjReportInfos == null) {
                    return;
                }
                // Each builder writes to a different chart and set of labels, so their order does
                // not change what is shown.
                ReportFromsYueFragment.this.generatePeopleData(peopleDiaryReportInfos);
                ReportFromsYueFragment.this.generateworkData(workDiaryReportInfos);
                ReportFromsYueFragment.this.generateqjhmData(qjhmReportInfos);
                ReportFromsYueFragment.this.generatezhdjData(zhdjReportInfos);
            }


        });

    }


    /**
     * Builds one column per entry. Column i sits at x = i with a single bar whose height is
     * totalNum parsed as a float, and the x-axis is labelled with areaName. For example, entries
     * ("12", A) and ("5", B) give a bar of 12 at x=0 labelled A and a bar of 5 at x=1 labelled B.
     * A totalNum that is not a number throws NumberFormatException, and an empty list gives a
     * chart with no columns.
     */
    private void generatePeopleData(List<peopleDiaryReportInfo> peopleDiaryReportInfos) {
        int numColumns = peopleDiaryReportInfos.size();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<SubcolumnValue>();
            // The inner loop runs exactly once, so each column gets one subcolumn and exactly one
            // AxisValue is added per entry, which keeps the axis labels aligned with the column
            // indexes.
            for (int j = 0; j < 1; ++j) {
                float substraction = Float.parseFloat(peopleDiaryReportInfos.get(i).getTotalNum());
                values.add(new SubcolumnValue(substraction, Color.parseColor("#dc3f3f")));
                axisValues.add(new AxisValue(i).setLabel(peopleDiaryReportInfos.get(i).getAreaName()));
            }
            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        // Labels are cut to at most 8 characters and drawn tilted so that long area names fit
        // under narrow columns.
        data.setAxisXBottom(new Axis(axisValues)
                .setHasLines(true)
                .setTextColor(Color.BLACK)
                .setName("辖区")
                .setMaxLabelChars(8)
                .setHasTiltedLabels(true)
                .setValues(axisValues)
                .setTextSize(8));
        data.setAxisYLeft(new Axis().setHasLines(true)
                .setName("数量")
                .setTextColor(Color.BLACK)
                .setMaxLabelChars(5)
                .setTextSize(8));
        peopleDairy.setColumnChartData(data);
        // Starts from a copy of the full data range and keeps its vertical extent. Only the
        // x-range is narrowed to -0.5 through 7, which fully shows the columns at x = 0 to 6.
        Viewport v = new Viewport(peopleDairy.getMaximumViewport());
        v.left = -0.5f;
        v.right = 7f;
        peopleDairy.setCurrentViewport(v);
    }


    /**
     * Same construction as generatePeopleData, but fed from the work diary list and drawn on
     * workDairy, including the same 7-column window.
     */
    private void generateworkData(List<workDiaryReportInfo> workDiaryReportInfos) {
        int numColumns = workDiaryReportInfos.size();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < 1; ++j) {
                float substraction = Float.parseFloat(workDiaryReportInfos.get(i).getTotalNum());
                values.add(new SubcolumnValue(substraction, Color.parseColor("#dc3f3f")));
                axisValues.add(new AxisValue(i).setLabel(workDiaryReportInfos.get(i).getAreaName()));
            }
            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setAxisXBottom(new Axis(axisValues)
                .setHasLines(true)
                .setTextColor(Color.BLACK)
                .setName("辖区")
                .setMaxLabelChars(8)
                .setHasTiltedLabels(true)
                .setValues(axisValues)
                .setTextSize(8));
        data.setAxisYLeft(new Axis().setHasLines(true)
                .setName("数量")
                .setTextColor(Color.BLACK)
                .setMaxLabelChars(5)
                .setTextSize(8));
        workDairy.setColumnChartData(data);
        Viewport v = new Viewport(workDairy.getMaximumViewport());
        v.left = -0.5f;
        v.right = 7f;
        workDairy.setCurrentViewport(v);
    }


    /**
     * Matches each entry's moduleStr against five fixed names. For each match it writes "name
     * count(人)" into that module's TextView and adds one pie slice whose value is the module's
     * percentage of num. Slices follow the list order, and a null moduleStr throws
     * NullPointerException from equals.
     */
    private void generatezhdjData(List<zhdjReportInfo> zhdjReportInfos) {
        int numValues = zhdjReportInfos.size();
        int num = 0;
        // num is the integer sum of all viewTotal values and is the denominator for every
        // percentage below; a decimal value throws NumberFormatException, and when the sum is 0
        // each share is shown as 0.
        for (int i = 0; i < zhdjReportInfos.size(); i++) {
            // The sum is an int, so totals beyond Integer.MAX_VALUE wrap around silently.
            num = num + Integer.parseInt(zhdjReportInfos.get(i).getViewTotal());
        }
        if (num == 0) {
            num = 1;
        }

        // Formats with at most two fraction digits, e.g. 1 of 3 is 33.333… and becomes "33.33".
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
        List<SliceValue> values = new ArrayList<>();
        SliceValue sliceValue = null;

        for (int i = 0; i < numValues; ++i) {
            // Example: moduleStr "党建统县" with viewTotal "1" out of a total of 3 sets djtx to "党建统县
            // 1(人)" and adds a slice of value 33.33 labelled "33.33%".
            if (zhdjReportInfos.get(i).getModuleStr().equals("党建统县")) {
                djtx.setText("党建统县  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                // Percentage rounded to at most two fractions, e.g. 3 of 8 gives "37.5". Because
                // NumberFormat uses the US locale, the text parses back with Float.parseFloat.
                String result = numberFormat.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / (float) num * 100);

                sliceValue = new SliceValue();
                // The slice value is the rounded percentage rather than the raw count, so the
                // label and the slice size come from the same number.
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#545a65"));
                sliceValue.setLabel(result + "%");//设置表签

            } else if (zhdjReportInfos.get(i).getModuleStr().equals("党建促脱")) {
                djct.setText("党建促脱  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / (float) num * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#acbad2"));
                sliceValue.setLabel(result + "%");//设置表签


            } else if (zhdjReportInfos.get(i).getModuleStr().equals("政策法规")) {
                zcfg.setText("政策法规  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / (float) num * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#7d91b3"));
                sliceValue.setLabel(result + "%");//设置表签


            } else if (zhdjReportInfos.get(i).getModuleStr().equals("党员教育")) {
                dyjy.setText("党员教育  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / (float) num * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#fcBd21"));
                sliceValue.setLabel(result + "%");//设置表签

            } else if (zhdjReportInfos.get(i).getModuleStr().equals("党建新闻")) {
                djxw.setText("党建新闻  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / (float) num * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#dc3f3f"));
                sliceValue.setLabel(result + "%");//设置表签

            }

            // A moduleStr that matches none of the names adds no slice.
            if (sliceValue != null) {
                values.add(sliceValue);
            }
            // Reset after every entry, so an entry that matches no name cannot add the previous
            // entry's slice a second time.
            sliceValue = null;

        }

        // Labels are shown on every slice, not only the selected one, and are placed outside the
        // pie. The center circle turns the pie into a ring.
        PieChartData data = new PieChartData(values);
        data.setHasLabels(true);  //是否显示小标签
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(true);
        data.setHasCenterCircle(true);  //是否显示中心圆
        zhdjDairy.setPieChartData(data);
        // The ring fills 90% of the view, leaving a margin for the outside labels.
        zhdjDairy.setCircleFillRatio(0.9f);

    }


    /**
     * Same algorithm as generatezhdjData, over five other module names and the TextViews zcdt,
     * xjjy, xdsd, gsl and mqrj, drawn on qjhmDairy. The same limits on the sum and on the text
     * parsing apply.
     */
    private void generateqjhmData(List<qjhmReportInfo> qjhmReportInfos) {
        int numValues = qjhmReportInfos.size();
        int num = 0;
        for (int i = 0; i < qjhmReportInfos.size(); i++) {
            num = num + Integer.parseInt(qjhmReportInfos.get(i).getViewTotal());
        }
        if (num == 0) {
            num = 1;
        }

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);

        List<SliceValue> values = new ArrayList<>();
        SliceValue sliceValue = null;
        for (int i = 0; i < numValues; ++i) {
            if (qjhmReportInfos.get(i).getModuleStr().equals("驻村动态")) {
                zcdt.setText("驻村动态  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / (float) num * 100);

                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#545a65"));
                sliceValue.setLabel(result + "%");//设置表签

            } else if (qjhmReportInfos.get(i).getModuleStr().equals("先进工作经验")) {
                // The matched moduleStr is "先进工作经验", but the text shown adds "分享" after it.
                xjjy.setText("先进工作经验分享  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / (float) num * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#acbad2"));
                sliceValue.setLabel(result + "%");//设置表签


            } else if (qjhmReportInfos.get(i).getModuleStr().equals("心得晒单")) {
                xdsd.setText("心得晒单  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / (float) num * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#7d91b3"));
                sliceValue.setLabel(result + "%");//设置表签


            } else if (qjhmReportInfos.get(i).getModuleStr().equals("公示栏")) {
                gsl.setText("公示栏   " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / (float) num * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#fcBd21"));
                sliceValue.setLabel(result + "%");//设置表签

            } else if (qjhmReportInfos.get(i).getModuleStr().equals("民情日记")) {
                mqrj.setText("民情日记  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / (float) num * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#dc3f3f"));
                sliceValue.setLabel(result + "%");//设置表签
            }

            // An unmatched moduleStr adds no slice.
            if (sliceValue != null) {
                values.add(sliceValue);
            }
            sliceValue = null;
        }

        PieChartData data = new PieChartData(values);
        data.setHasLabels(true);  //是否显示小标签
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(true);
        data.setHasCenterCircle(true);  //是否显示中心圆
        qjhmDairy.setPieChartData(data);
        qjhmDairy.setCircleFillRatio(0.9f);
    }

    /**
     * Called once from onCreateView and has no body, so it adds nothing to the load sequence.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every view field is null, so the chart builders may only run while getView()
        // is non-null, as the check in onFinished requires. Calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }


}
