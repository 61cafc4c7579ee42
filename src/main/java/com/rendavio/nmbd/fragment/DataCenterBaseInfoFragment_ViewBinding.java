/*
 * Binds and releases the four number views of the base-info fragment for ButterKnife. The
 * constructor looks up each view by id in the inflated layout and stores it in the fragment's
 * field. unbind sets those fields back to null, and it can run only once per binding.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class DataCenterBaseInfoFragment_ViewBinding<T extends DataCenterBaseInfoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DataCenterBaseInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
        target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
        target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
        target.num4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'num4'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so this binding no longer holds the fragment once unbind
        // returns.
        this.target = null;

        target.num1 = null;
        target.num2 = null;
        target.num3 = null;
        target.num4 = null;
    }
}
