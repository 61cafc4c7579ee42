/*
 * Connects HealthBloodPressureActivity's title, list and intro text fields to the views with
 * matching ids, and clears them again in unbind.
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

public class HealthBloodPressureActivity_ViewBinding<T extends HealthBloodPressureActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HealthBloodPressureActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all three views.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.itemLv = Utils.findRequiredViewAsType(source, R.id.item_lv, "field 'itemLv'", ListView.class);
        target.intro_tv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'intro_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind is allowed once; a repeated call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title_txt = null;
        target.itemLv = null;
        target.intro_tv = null;

        this.target = null;
    }
}
