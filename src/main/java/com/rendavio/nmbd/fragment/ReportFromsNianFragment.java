/*
 * Shows a year of report statistics as two column charts and two pie charts, with one text row for
 * each known module. onCreateView binds the views, sets both column charts to zoom horizontally
 * and posts one request carrying the stored login token. The callback keeps the four returned
 * lists in fields and, when finished, passes each list to its own builder. The column builders
 * draw one bar per row, labelled with its area name. The pie builders turn each row's view count
 * into a percentage of that list's total. isPrepared is set in onCreateView and cleared in
 * onDestroyView, so a late response does not draw into unbound views.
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

import lecho.lib.hellocharts.gesture.ZoomType;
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

public class ReportFromsNianFragment extends LazyFragment {

    @BindView(R.id.work_dairy)
    ColumnChartView workDairy;
    @BindView(R.id.people_dairy)
    ColumnChartView peopleDairy;
    @BindView(R.id.zhdj_dairy)
    PieChartView zhdjDairy;
    @BindView(R.id.qjhm_dairy)
    PieChartView qjhmDairy;
    /**
     * Static, so every instance of this fragment reads the token through the same object.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    Unbinder unbinder;
    /**
     * The four lists stay null until a successful response fills them. A failed request sets none
     * of them, so any drawing that follows uses lists from an earlier success on this same
     * fragment instance, if there was one.
     */
    private List<peopleDiaryReportInfo> peopleDiaryReportInfos;
    private List<workDiaryReportInfo> workDiaryReportInfos;
    private List<zhdjReportInfo> zhdjReportInfos;
    private List<qjhmReportInfo> qjhmReportInfos;
    private DialogLoading dialogLoading;
    /**
     * True only between onCreateView binding the views and onDestroyView unbinding them.
     */
    private boolean isPrepared = false;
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_froms, null);
        unbinder = ButterKnife.bind(this, view);
        // Set before the request starts, so the callback is allowed to draw when it returns.
        isPrepared = true;
        // Horizontal zoom goes with the narrow viewport that the column builders set, so the user
        // can pan to bars beyond the first few.
        workDairy.setZoomEnabled(true);
        workDairy.setInteractive(true);
        workDairy.setZoomType(ZoomType.HORIZONTAL);

        peopleDairy.setZoomEnabled(true);
        peopleDairy.setInteractive(true);
        peopleDairy.setZoomType(ZoomType.HORIZONTAL);

        // Does nothing here (see below); the data request is started by initData on the next line.
        lazyLoad();
        // Starts the request only after the views above are bound and configured; the charts are
        // drawn later, in the callback.
        initData();
        return view;
    }


    /**
     * 统计（一年）
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        // The token is the only parameter sent; the request names no date range.
        params.put("token", loginInfoUtils.getToken());
        QNHttp.post("https://stats.example:91/report-api/statistics/queryForYear", params, new CommonCallBack<ReportFromsResponse>() {
            @Override
            public void onSuccess(ReportFromsResponse reportFromsResponse) {
                // Only a successful response replaces the lists. Otherwise the server's message is
                // shown and the fields keep their earlier values.
                if (reportFromsResponse.isSuccess()) {
                    peopleDiaryReportInfos = reportFromsResponse.getRows().getPeopleDiaryReport();
                    workDiaryReportInfos = reportFromsResponse.getRows().getWorkDiaryReport();
                    qjhmReportInfos = reportFromsResponse.getRows().getQjhmReport();
                    zhdjReportInfos = reportFromsResponse.getRows().getZhdjReport();
                } else {
                    ToastUtil.showToast(reportFromsResponse.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                // Shows the exception text and leaves the lists unchanged.
                ToastUtil.showToast(e.toString());
            }

            // Runs after either success or error, so the charts are rebuilt from whatever lists
            // are held at that point, once all four are set and the view exists. The order of the four calls does not matter, since each
            // touches only its own views.
            @Override
            public void onFinished() {
                super.onFinished();
                // When isPrepared is false, unbind has already set the view fields to null, so
                // drawing would reach null views.
                if (!isPrepared || peopleDiaryReportInfos == null || workDiaryReportInfos == null
                        || qjhmReportInfos == null || zhdjReportInfos == null) {
                    return;
                }
                generatePeopleData(peopleDiaryReportInfos);
                generateworkData(workDiaryReportInfos);
                generateqjhmData(qjhmReportInfos);
                generatezhdjData(zhdjReportInfos);
            }

        });
    }

    /**
     * 人口日记数据的生成
     */
    private void generatePeopleData(List<peopleDiaryReportInfo> peopleDiaryReportInfos) {
        // With one subcolumn per column the inner loop runs once, so each row gives exactly one
        // bar and one x-axis label.
        int numSubcolumns = 1;
        int numColumns = peopleDiaryReportInfos.size();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<>();

        for (int i = 0; i < numColumns; ++i) {

            values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {

                // totalNum arrives as text and is parsed as a float. Text that is not a number
                // throws NumberFormatException out of this builder, and the chart is not set.
                float randomNumber = Float.parseFloat(peopleDiaryReportInfos.get(i).getTotalNum());
                values.add(new SubcolumnValue(randomNumber, Color.parseColor("#dc3f3f")));//设置Y轴数据
                // The label is placed at x = i, the same index its column takes. For example, row
                // 3's area name sits under the fourth bar.
                axisValues.add(new AxisValue(i).setLabel(peopleDiaryReportInfos.get(i).getAreaName()));//设置X轴数据
            }

            Column column = new Column(values);
            // Each bar shows its value all the time, not only while it is selected.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        // Tilted labels let long area names fit under narrow bars.
        data.setAxisXBottom(new Axis(axisValues)
                .setHasLines(true)
                .setTextColor(Color.BLACK)
                .setName("辖区")
                .setMaxLabelChars(8)
                .setHasTiltedLabels(true)
                .setValues(axisValues)
                .setTextSize(8));


        data.setAxisYLeft(new Axis()
                .setHasLines(true)
                .setName("数量")
                .setTextColor(Color.BLACK)
                .setMaxLabelChars(5)
                .setTextSize(8));

        // The data is set before the maximum viewport is read, because that viewport is computed
        // from the data just set.
        peopleDairy.setColumnChartData(data);
        Viewport v = new Viewport(peopleDairy.getMaximumViewport());
        // The visible x range runs from -0.5 to 7. Bars are centered on whole numbers, so the half
        // unit on the left keeps bar 0 fully in view, and the right edge cuts through bar 7. With
        // 12 areas, for example, bars 8 to 11 are reached by panning. The vertical range stays
        // that of the maximum viewport.
        v.left = -0.5f;
        v.right = 7f;
        peopleDairy.setCurrentViewport(v);
    }

    /**
     * 工作日记数据的生成
     */
    private void generateworkData(List<workDiaryReportInfo> workDiaryReportInfos) {
        int numSubcolumns = 1;
        // Builds the work chart with the same steps as generatePeopleData, drawing from the work
        // rows into workDairy.
        int numColumns = workDiaryReportInfos.size();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;

        List<AxisValue> axisValues = new ArrayList<>();

        for (int i = 0; i < numColumns; ++i) {

            values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {

                float randomNumber = Float.parseFloat(workDiaryReportInfos.get(i).getTotalNum());
                values.add(new SubcolumnValue(randomNumber, Color.parseColor("#dc3f3f")));//设置Y轴数据
                axisValues.add(new AxisValue(i).setLabel(workDiaryReportInfos.get(i).getAreaName()));//设置X轴数据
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
        data.setAxisYLeft(new Axis()
                .setHasLines(true)
                .setName("数量")
                .setTextColor(Color.BLACK)
                .setMaxLabelChars(5)
                .setTextSize(8));
        workDairy.setColumnChartData(data);
        // Again the data is set first, so the copied maximum viewport covers these columns.
        Viewport v = new Viewport(workDairy.getMaximumViewport());
        // Same -0.5 to 7 window as the people chart.
        v.left = -0.5f;
        v.right = 7f;
        workDairy.setCurrentViewport(v);
    }


    /**
     * 按模块统计访问人数的饼图数据生成
     */
    private void generatezhdjData(List<zhdjReportInfo> zhdjReportInfos) {
        // Rows are handled in list order, and each slice keeps the order of its row.
        int numColumns = zhdjReportInfos.size();
        int total = 0;
        // The sum covers every row, including rows whose module name matches none below. Those
        // rows lower the listed percentages without getting a slice of their own. Counts are
        // parsed as integers here, so text such as "3.5" throws NumberFormatException.
        for (int i = 0; i < zhdjReportInfos.size(); i++) {
            total = total + Integer.parseInt(zhdjReportInfos.get(i).getViewTotal());
        }
        // A zero sum would make each rate 0/0, which is NaN in float arithmetic. Dividing by 1
        // instead gives 0 for each zero count.
        if (total == 0) {
            total = 1;
        }
        // Formats using a fixed locale, so the decimal mark does not depend on the device and the
        // text parses back as a float.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        // Keeps at most two decimals. For example, a share of 1 in 3 gives 33.333… and is
        // formatted as "33.33".
        nf.setMaximumFractionDigits(2); //设置精确位数
        List<SliceValue> values = new ArrayList<>();
        SliceValue sliceValue = null;
        String rate;
        // Each known module name fills its own text row and gets a fixed color. A name that
        // matches none of them adds no slice.
        for (int i = 0; i < numColumns; i++) {
            if (zhdjReportInfos.get(i).getModuleStr().equals("党建统县")) {
                // If a module name appears twice, a second slice is added and the text row shows
                // the later count.
                djtx.setText("党建统县  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                // Example: viewTotal 30 out of total 120 gives 30 / 120 * 100 = 25, formatted as
                // "25". The slice value is parsed back from this formatted text, so the label and
                // the slice size agree.
                rate = nf.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / total * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(rate));
                sliceValue.setColor(Color.parseColor("#545a65"));
                sliceValue.setLabel(rate + "%");
            } else if (zhdjReportInfos.get(i).getModuleStr().equals("党建促脱")) {
                djct.setText("党建促脱  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                rate = nf.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / total * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(rate));
                sliceValue.setColor(Color.parseColor("#acbad2"));
                sliceValue.setLabel(rate + "%");
            } else if (zhdjReportInfos.get(i).getModuleStr().equals("政策法规")) {
                zcfg.setText("政策法规  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                rate = nf.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / total * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(rate));
                sliceValue.setColor(Color.parseColor("#7d91b3"));
                sliceValue.setLabel(rate + "%");
            } else if (zhdjReportInfos.get(i).getModuleStr().equals("党员教育")) {
                dyjy.setText("党员教育  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                rate = nf.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / total * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(rate));
                sliceValue.setColor(Color.parseColor("#fcBd21"));
                sliceValue.setLabel(rate + "%");
            } else if (zhdjReportInfos.get(i).getModuleStr().equals("党建新闻")) {
                djxw.setText("党建新闻  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                rate = nf.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / total * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(rate));
                sliceValue.setColor(Color.parseColor("#dc3f3f"));
                sliceValue.setLabel(rate + "%");
            }
            // Reached for every row; sliceValue is still null here when no name matched.
            if (sliceValue != null) {
                values.add(sliceValue);
            }
            // Reset so that an unmatched row on the next pass cannot add this row's slice a second
            // time.
            sliceValue = null;
        }
        // The chart sizes each slice by its share of the sum of slice values. For example, two
        // slices of 25 fill the circle half and half, even though their labels read 25%.
        PieChartData data = new PieChartData(values);
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(false);
        // Labels are drawn outside the ring, next to their slices.
        data.setHasLabelsOutside(true);
        data.setHasCenterCircle(true);
        zhdjDairy.setPieChartData(data);
        // The pie takes 90% of the drawable circle, leaving a margin for the outside labels.
        zhdjDairy.setCircleFillRatio(0.9f);
    }

    /**
     * 按栏目统计访问人数的饼图数据生成
     */
    private void generateqjhmData(List<qjhmReportInfo> qjhmReportInfos) {
        // Builds the second pie with the same steps as generatezhdjData, using this list's five
        // module names, its own text rows and the same five colors in the same order.
        int numColumns = qjhmReportInfos.size();
        List<SliceValue> values = new ArrayList<>();
        SliceValue sliceValue = null;
        String rate;
        int total = 0;
        for (int i = 0; i < qjhmReportInfos.size(); i++) {
            // As in the other pie, this total includes rows whose name matches none below, and
            // each count must parse as an integer.
            total = total + Integer.parseInt(qjhmReportInfos.get(i).getViewTotal());
        }
        if (total == 0) {
            total = 1;
        }
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(2); //设置精确位数
        for (int i = 0; i < numColumns; i++) {
            if (qjhmReportInfos.get(i).getModuleStr().equals("驻村动态")) {
                zcdt.setText("驻村动态  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                rate = nf.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / total * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(rate));
                sliceValue.setColor(Color.parseColor("#545a65"));
                sliceValue.setLabel(rate + "%");
            } else if (qjhmReportInfos.get(i).getModuleStr().equals("先进工作经验")) {
                // The caption written to this row is longer than the module name it matches.
                xjjy.setText("先进工作经验分享  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                rate = nf.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / total * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(rate));
                sliceValue.setColor(Color.parseColor("#acbad2"));
                sliceValue.setLabel(rate + "%");
            } else if (qjhmReportInfos.get(i).getModuleStr().equals("心得晒单")) {
                xdsd.setText("心得晒单  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                rate = nf.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / total * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(rate));
                sliceValue.setColor(Color.parseColor("#7d91b3"));
                sliceValue.setLabel(rate + "%");
            } else if (qjhmReportInfos.get(i).getModuleStr().equals("公示栏")) {
                gsl.setText("公示栏   " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                rate = nf.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / total * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(rate));
                sliceValue.setColor(Color.parseColor("#fcBd21"));
                sliceValue.setLabel(rate + "%");
            } else if (qjhmReportInfos.get(i).getModuleStr().equals("民情日记")) {
                mqrj.setText("民情日记  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                rate = nf.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / total * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(rate));
                sliceValue.setColor(Color.parseColor("#dc3f3f"));
                sliceValue.setLabel(rate + "%");
            }
            if (sliceValue != null) {
                values.add(sliceValue);
            }
            sliceValue = null;
        }
        PieChartData data = new PieChartData(values);
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(true);
        data.setHasCenterCircle(true);
        qjhmDairy.setPieChartData(data);
        qjhmDairy.setCircleFillRatio(0.9f);
    }

    /**
     * Empty; loading is started directly from onCreateView.
     */
    @Override
    protected void lazyLoad() {

    }


    /**
     * Unbinds the views, so bound fields drop their view references once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so an onFinished that arrives after this point returns without
        // touching the views that are about to be set to null.
        isPrepared = false;
        unbinder.unbind();
    }


}
