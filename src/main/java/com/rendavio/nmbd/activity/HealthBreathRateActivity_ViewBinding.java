/*
 * Connects HealthBreathRateActivity's title and list fields to the views with matching ids, and
 * clears them again in unbind.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class HealthBreathRateActivity_ViewBinding<T extends HealthBreathRateActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HealthBreathRateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Only two views are bound, matching the breath layout; each lookup throws if its id is
        // missing or the view has another type.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.itemLv = Utils.findRequiredViewAsType(source, R.id.item_lv, "field 'itemLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title_txt = null;
        target.itemLv = null;

        this.target = null;
    }
}
