/*
 * Binds ScantronItemFragment's timuLv NoScrollListview and its tvSubmitResult TextView from an
 * inflated layout; unbind sets both fields and target to null, so a second call throws
 * IllegalStateException.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.ui.NoScrollListview;

public class ScantronItemFragment_ViewBinding<T extends ScantronItemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ScantronItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required: a missing ID or a view of another class ends in an exception
        // whose message includes the quoted field text.
        target.timuLv = Utils.findRequiredViewAsType(source, R.id.timu_lv, "field 'timuLv'", NoScrollListview.class);
        target.tvSubmitResult = Utils.findRequiredViewAsType(source, R.id.tv_submit_result, "field 'tvSubmitResult'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.timuLv = null;
        target.tvSubmitResult = null;

        this.target = null;
    }
}
