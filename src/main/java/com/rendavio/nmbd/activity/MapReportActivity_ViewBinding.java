/*
 * Binds MapReportActivity's two pie charts and three text views from the view tree it is given,
 * and nulls those five fields on unbind. After unbind, the binding keeps no reference to the
 * activity.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

import lecho.lib.hellocharts.view.PieChartView;

public class MapReportActivity_ViewBinding<T extends MapReportActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MapReportActivity_ViewBinding( T target, View source ) {
        this.target = target;

        // Each lookup throws through ButterKnife if the id is missing from source or the view is
        // not of the stated class. The quoted field name goes into that error message.
        target.zhdjDairy = Utils.findRequiredViewAsType( source, R.id.zhdj_dairy, "field 'zhdjDairy'", PieChartView.class );
        target.qjhmDairy = Utils.findRequiredViewAsType( source, R.id.qjhm_dairy, "field 'qjhmDairy'", PieChartView.class );
        target.young = Utils.findRequiredViewAsType( source, R.id.young, "field 'young'", TextView.class );
        target.middle = Utils.findRequiredViewAsType( source, R.id.middle, "field 'middle'", TextView.class );
        target.old = Utils.findRequiredViewAsType( source, R.id.old, "field 'old'", TextView.class );
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target at its end.
        if( target == null ) throw new IllegalStateException( "Bindings already cleared." );

        target.zhdjDairy = null;
        target.qjhmDairy = null;
        target.young = null;
        target.middle = null;
        target.old = null;

        this.target = null;
    }
}
