/*
 * Assigns each view field of ReportFromsYueFragment from the inflated layout by id, and clears
 * those fields again on unbind. The constructor resolves all fourteen ids under source through
 * Utils.findRequiredViewAsType. The quoted field name passed with each id is used in the error
 * raised when a view is missing or has the wrong type. The binding keeps the target until unbind,
 * and a second unbind throws.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * T lets the same binding serve subclasses of the fragment, since it only touches fields they
 * inherit.
 */
public class ReportFromsYueFragment_ViewBinding<T extends ReportFromsYueFragment> implements Unbinder {
    /**
     * Non-null exactly between construction and the first unbind; null marks the bindings as
     * cleared.
     */
    protected T target;

    @UiThread
    public ReportFromsYueFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class, so a layout whose view at that id
        // has another type fails here rather than later.
        target.workDairy = Utils.findRequiredViewAsType(source, R.id.work_dairy, "field 'workDairy'", ColumnChartView.class);
        target.peopleDairy = Utils.findRequiredViewAsType(source, R.id.people_dairy, "field 'peopleDairy'", ColumnChartView.class);
        target.zhdjDairy = Utils.findRequiredViewAsType(source, R.id.zhdj_dairy, "field 'zhdjDairy'", PieChartView.class);
        target.qjhmDairy = Utils.findRequiredViewAsType(source, R.id.qjhm_dairy, "field 'qjhmDairy'", PieChartView.class);
        target.djtx = Utils.findRequiredViewAsType(source, R.id.djtx, "field 'djtx'", TextView.class);
        target.djct = Utils.findRequiredViewAsType(source, R.id.djct, "field 'djct'", TextView.class);
        target.zcfg = Utils.findRequiredViewAsType(source, R.id.zcfg, "field 'zcfg'", TextView.class);
        target.djxw = Utils.findRequiredViewAsType(source, R.id.djxw, "field 'djxw'", TextView.class);
        target.dyjy = Utils.findRequiredViewAsType(source, R.id.dyjy, "field 'dyjy'", TextView.class);
        target.zcdt = Utils.findRequiredViewAsType(source, R.id.zcdt, "field 'zcdt'", TextView.class);
        target.xjjy = Utils.findRequiredViewAsType(source, R.id.xjjy, "field 'xjjy'", TextView.class);
        target.xdsd = Utils.findRequiredViewAsType(source, R.id.xdsd, "field 'xdsd'", TextView.class);
        target.gsl = Utils.findRequiredViewAsType(source, R.id.gsl, "field 'gsl'", TextView.class);
        target.mqrj = Utils.findRequiredViewAsType(source, R.id.mqrj, "field 'mqrj'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.workDairy = null;
        target.peopleDairy = null;
        target.zhdjDairy = null;
        target.qjhmDairy = null;
        target.djtx = null;
        target.djct = null;
        target.zcfg = null;
        target.djxw = null;
        target.dyjy = null;
        target.zcdt = null;
        target.xjjy = null;
        target.xdsd = null;
        target.gsl = null;
        target.mqrj = null;
        // Clearing target makes any later unbind hit the IllegalStateException above.
        this.target = null;
    }
}
