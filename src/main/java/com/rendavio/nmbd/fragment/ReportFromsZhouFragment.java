/*
 * Shows a week's report statistics as two column charts and two ring-shaped pie charts, with a
 * count caption for each known module. onCreateView binds the views and calls initData, which
 * posts the login token and, on a successful reply, stores four lists in fields. The callback's
 * onFinished passes each list to its own generate method, but only while isPrepared is true and
 * all four lists are non-null. The column methods plot one bar per area; the pie methods turn each
 * known module's view count into a percentage share, write the count into that module's TextView
 * and add a slice. onDestroyView clears isPrepared and unbinds the views.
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
 * Description  报表统计周数据
 */
public class ReportFromsZhouFragment extends LazyFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView calls unbind on it,
     * so the bound view fields are cleared there.
     */
    Unbinder unbinder;
    @BindView(R.id.work_dairy)
    ColumnChartView workDairy;
    @BindView(R.id.people_dairy)
    ColumnChartView peopleDairy;
    @BindView(R.id.zhdj_dairy)
    PieChartView zhdjDairy;
    @BindView(R.id.qjhm_dairy)
    PieChartView qjhmDairy;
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
     * Set once the view is inflated and bound, and cleared when the view is destroyed; the empty
     * lazyLoad never reads it.
     */
    private boolean isPrepared = false;
    private DialogLoading dialogLoading;
    /**
     * Static, so one LoginInfoUtils is shared by every instance of this fragment; initData reads
     * only its token from it.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    // 人员日记
    private List<peopleDiaryReportInfo> peopleDiaryReportInfos;
    /**
     * These four lists stay null until a successful response arrives, and onFinished draws
     * nothing while any of them is null.
     */
    private List<workDiaryReportInfo> workDiaryReportInfos;
    private List<qjhmReportInfo> qjhmReportInfos;
    private List<zhdjReportInfo> zhdjReportInfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_froms, null);
        // Binding must come before the setZoomEnabled calls, because the chart fields stay null
        // until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        // Set before initData so that a reply handled in onFinished can pass the isPrepared check.
        isPrepared = true;
        workDairy.setZoomEnabled(false);
        peopleDairy.setZoomEnabled(false);
        // lazyLoad has an empty body here, so this call has no effect; the data request comes only
        // from initData on the next line.
        lazyLoad();
        initData();
        return view;
    }

    /**
     * Builds a one-entry form holding the current token and posts it. Every onCreateView starts a
     * new request, but onDestroyView does not clear the four list fields, so on a recreated view a
     * reply with isSuccess false leaves the previous lists in place and onFinished draws them
     * again.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        QNHttp.post("https://report-server.example:91/zhdj-api/statistics/queryForWeek", map, new CommonCallBack<ReportFromsResponse>() {

            @Override
            public void onSuccess(ReportFromsResponse reportFromsResponse) {
                // On failure the list fields keep whatever they held before, and only the server's
                // message is shown.
                if (reportFromsResponse.isSuccess()) {
                    //  人员日记
                    peopleDiaryReportInfos = reportFromsResponse.getRows().getPeopleDiaryReport();
                    // 工作日记
                    workDiaryReportInfos = reportFromsResponse.getRows().getWorkDiaryReport();
                    qjhmReportInfos = reportFromsResponse.getRows().getQjhmReport();
                    zhdjReportInfos = reportFromsResponse.getRows().getZhdjReport();

                } else {
                    ToastUtil.showToast(reportFromsResponse.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                // Only a toast of the exception text is shown; the lists keep their earlier
                // values, which onFinished may still draw.
                ToastUtil.showToast(e.toString());
            }

            @Override
            public void onFinished() {
                // Charts are drawn here rather than in onSuccess, so they are built after errors
                // too. If the lists are still null or the view is gone, nothing is drawn.
                super.onFinished();
                // isPrepared turns false once onDestroyView has run and unbind has set the view
                // fields to null, so this check also keeps the generate methods from calling
                // setters on null views.
                if (!isPrepared || peopleDiaryReportInfos == null || workDiaryReportInfos == null
                        || qjhmReportInfos == null || zhdjReportInfos == null) {
                    return;
                }
                // The order of these four calls does not matter for the output, since each writes
                // only to its own chart and its own TextViews.
                generatePeopleData(peopleDiaryReportInfos);
                generateworkData(workDiaryReportInfos);
                generateqjhmData(qjhmReportInfos);
                generatezhdjData(zhdjReportInfos);
            }
        });

    }


    @Override
    protected void lazyLoad() {
    }

    /**
     * 人员日记
     */
    private void generatePeopleData(List<peopleDiaryReportInfo> peopleDiaryReportInfos) {
        // Each list entry becomes one column at x position i; an empty list gives a chart with no
        // columns and no axis labels.
        int numSubColumns = peopleDiaryReportInfos.size();
        int numColumns = 1;

        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();

        List<SubcolumnValue> values;
        for (int i = 0; i < numSubColumns; ++i) {

            values = new ArrayList<>();
            // With numColumns fixed at 1 this inner loop runs once, so every column holds exactly
            // one subcolumn and adds exactly one AxisValue, keeping label index i aligned with
            // column i.
            for (int j = 0; j < numColumns; ++j) {
                // getTotalNum must be text that Float.parseFloat accepts, such as "12"; otherwise
                // a NumberFormatException escapes onFinished, and because this method runs first
                // the other three charts are not drawn either.
                float value = Float.parseFloat(peopleDiaryReportInfos.get(i).getTotalNum());
                values.add(new SubcolumnValue(value, Color.parseColor("#dc3f3f")));
                axisValues.add(new AxisValue(i).setLabel(peopleDiaryReportInfos.get(i).getAreaName()));

            }

            Column column = new Column(values);
            // Each bar's value is drawn on the bar at all times, not only while it is selected.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);

        // Area names label positions 0 to n-1, under the matching columns, as tilted text of size
        // 8.
        Axis axisX = new Axis(axisValues).setHasLines(true).setTextColor(Color.BLACK).setName("辖区").setMaxLabelChars(8).setHasTiltedLabels(true).setValues(axisValues).setTextSize(8);
        // 设置底部X轴
        data.setAxisXBottom(axisX);
        Axis axisY = new Axis().setHasLines(true).setName("数量").setTextColor(Color.BLACK).setMaxLabelChars(5).setTextSize(8);
        data.setAxisYLeft(axisY);
        peopleDairy.setColumnChartData(data);
        // The copy keeps the vertical range of the maximum viewport, so every bar's height stays
        // visible; only left and right are replaced.
        Viewport viewport = new Viewport(peopleDairy.getMaximumViewport());
        viewport.left = -0.5f;
        // Columns sit at x = 0, 1, 2 and so on, so the window from -0.5 to 7 shows the first seven
        // columns in full and half of the eighth; with zoom disabled in onCreateView, any further
        // columns start outside this window.
        viewport.right = 7;
        peopleDairy.setCurrentViewport(viewport);
    }

    /**
     * 工作日记
     */
    private void generateworkData(List<workDiaryReportInfo> workDiaryReportInfos) {
        // Same construction as generatePeopleData, fed from the work diary list and drawn into
        // workDairy; the notes there on parsing, axis alignment and the viewport apply here too.
        int numSubColumns = workDiaryReportInfos.size();
        int numColumns = 1;

        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();

        List<SubcolumnValue> values;
        for (int i = 0; i < numSubColumns; ++i) {

            values = new ArrayList<>();
            for (int j = 0; j < numColumns; ++j) {
                float value = Float.parseFloat(workDiaryReportInfos.get(i).getTotalNum());
                values.add(new SubcolumnValue(value, Color.parseColor("#dc3f3f")));
                axisValues.add(new AxisValue(i).setLabel(workDiaryReportInfos.get(i).getAreaName()));

            }

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);

        Axis axisX = new Axis(axisValues).setHasLines(true).setTextColor(Color.BLACK).setName("辖区").setMaxLabelChars(8).setHasTiltedLabels(true).setValues(axisValues).setTextSize(8);
        // 设置底部X轴
        data.setAxisXBottom(axisX);
        Axis axisY = new Axis().setHasLines(true).setName("数量").setTextColor(Color.BLACK).setMaxLabelChars(5).setTextSize(8);
        data.setAxisYLeft(axisY);
        workDairy.setColumnChartData(data);
        Viewport viewport = new Viewport(workDairy.getMaximumViewport());
        viewport.left = -0.5f;
        viewport.right = 7;
        workDairy.setCurrentViewport(viewport);
    }

    /**
     * 各模块浏览人数占比（饼图）
     */
    private void generatezhdjData(List<zhdjReportInfo> zhdjReportInfos) {
        int numValues = zhdjReportInfos.size();
        int sum = 0;
        for (int i = 0; i < zhdjReportInfos.size(); i++) {
            // viewTotal must parse as an int, or parseInt throws NumberFormatException. If every
            // count is 0, each share is shown as 0.
            sum += Integer.parseInt(zhdjReportInfos.get(i).getViewTotal());
        }
        // Replacing a zero total with 1 avoids a division by zero in the share calculation below.
        if (sum == 0) {
            sum = 1;
        }
        // NumberFormat uses Locale.US, so the text it returns always parses in the
        // Float.parseFloat call below.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
//      设置保留多少位小数
        numberFormat.setMaximumFractionDigits(2);
        List<SliceValue> values = new ArrayList<>();
        SliceValue sliceValue = null;
        // Module names are matched exactly. A name that matches nothing adds no slice.
        for (int i = 0; i < numValues; ++i) {
            if (zhdjReportInfos.get(i).getModuleStr().equals("党建统县")) {
                // The caption shows the raw viewTotal text, not the percentage.
                djtx.setText("党建统县" + "  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                // Share is count / sum * 100 with at most two decimals; for counts 1 and 2 the sum
                // is 3, so a count of 1 gives 33.333…, formatted as "33.33", which becomes both
                // the slice value and, with "%" appended, its label.
                String result = numberFormat.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / (float) sum * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#545a65"));
                sliceValue.setLabel(result + "%");
            } else if (zhdjReportInfos.get(i).getModuleStr().equals("党建促脱")) {
                djct.setText("党建促脱" + "  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / (float) sum * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#acbad2"));
                sliceValue.setLabel(result + "%");

            } else if (zhdjReportInfos.get(i).getModuleStr().equals("政策法规")) {
                zcfg.setText("政策法规" + "  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / (float) sum * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#7d91b3"));
                sliceValue.setLabel(result + "%");
            } else if (zhdjReportInfos.get(i).getModuleStr().equals("党员教育")) {
                dyjy.setText("党员教育" + "  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / (float) sum * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#fcBd21"));
                sliceValue.setLabel(result + "%");
            } else if (zhdjReportInfos.get(i).getModuleStr().equals("党建新闻")) {
                djxw.setText("党建新闻" + "  " + zhdjReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(zhdjReportInfos.get(i).getViewTotal()) / (float) sum * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#dc3f3f"));
                sliceValue.setLabel(result + "%");
            }
            // A module name that appears twice adds two slices, and the later entry's count
            // overwrites the caption.
            if (sliceValue != null) {
                values.add(sliceValue);
            }
            // Resetting after each entry stops an entry whose name matches no branch from adding
            // the previous entry's slice a second time.
            sliceValue = null;
        }

        // Slices appear in list order, each with its module's fixed color; their sizes come from
        // the rounded percentages, for example 33.33 and 66.67.
        PieChartData PieChartData = new PieChartData(values);
        PieChartData.setHasLabels(true); // 显示标签
        // 不只在选中时显示标签
        PieChartData.setHasLabelsOnlyForSelected(false);
        PieChartData.setHasLabelsOutside(true);
        PieChartData.setHasCenterCircle(true);// 是否是环形显示

        zhdjDairy.setPieChartData(PieChartData); // 为图表设置数据

        zhdjDairy.setCircleFillRatio(0.9f); // 设置圆在视图中所占比例
    }

    /**
     * 各模块浏览人数占比（饼图）
     */
    private void generateqjhmData(List<qjhmReportInfo> qjhmReportInfos) {
        // Follows the same steps as generatezhdjData for a second set of five modules: each
        // viewTotal must parse as an int, a zero total becomes 1, unmatched names add no slice,
        // and duplicates add one slice each.
        int numValues = qjhmReportInfos.size();
        int sum = 0;
        for (int i = 0; i < qjhmReportInfos.size(); i++) {
            sum += Integer.parseInt(qjhmReportInfos.get(i).getViewTotal());
        }
        if (sum == 0) {
            sum = 1;
        }
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
//      设置保留多少位小数
        numberFormat.setMaximumFractionDigits(2);
        List<SliceValue> values = new ArrayList<>();
        SliceValue sliceValue = null;
        for (int i = 0; i < numValues; ++i) {
            if (qjhmReportInfos.get(i).getModuleStr().equals("驻村动态")) {
                zcdt.setText("驻村动态" + "  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / (float) sum * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#545a65"));
                sliceValue.setLabel(result + "%");
            } else if (qjhmReportInfos.get(i).getModuleStr().equals("先进工作经验")) {
                // A reply must carry the shorter name to match this branch, while the TextView is
                // given a longer caption than the name matched.
                xjjy.setText("先进工作经验分享" + "  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / (float) sum * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#acbad2"));
                sliceValue.setLabel(result + "%");

            } else if (qjhmReportInfos.get(i).getModuleStr().equals("心得晒单")) {
                xdsd.setText("心得晒单" + "  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / (float) sum * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#7d91b3"));
                sliceValue.setLabel(result + "%");
            } else if (qjhmReportInfos.get(i).getModuleStr().equals("公示栏")) {
                gsl.setText("公示栏" + "   " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / (float) sum * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#fcBd21"));
                sliceValue.setLabel(result + "%");
            } else if (qjhmReportInfos.get(i).getModuleStr().equals("民情日记")) {
                mqrj.setText("民情日记" + "  " + qjhmReportInfos.get(i).getViewTotal() + "(人)");
                String result = numberFormat.format(Float.parseFloat(qjhmReportInfos.get(i).getViewTotal()) / (float) sum * 100);
                sliceValue = new SliceValue();
                sliceValue.setValue(Float.parseFloat(result));
                sliceValue.setColor(Color.parseColor("#dc3f3f"));
                sliceValue.setLabel(result + "%");
            }
            if (sliceValue != null) {
                values.add(sliceValue);
            }
            sliceValue = null;
        }

        PieChartData PieChartData = new PieChartData(values);
        PieChartData.setHasLabels(true); // 显示标签
        // 不只在选中时显示标签
        PieChartData.setHasLabelsOnlyForSelected(false);
        PieChartData.setHasLabelsOutside(true);
        PieChartData.setHasCenterCircle(true);// 是否是环形显示

        qjhmDairy.setPieChartData(PieChartData); // 为图表设置数据

        qjhmDairy.setCircleFillRatio(0.9f); // 设置圆在视图中所占比例

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so a request that finishes after this point returns early
        // instead of drawing into views that unbind sets to null.
        isPrepared = false;
        // unbind throws IllegalStateException on a second call; each onCreateView makes a fresh
        // binding, so exactly one unbind per created view is expected.
        unbinder.unbind();
    }
}
