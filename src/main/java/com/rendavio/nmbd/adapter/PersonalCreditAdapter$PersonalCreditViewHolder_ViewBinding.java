/*
 * Finds the widgets of a credit-ranking row, stores them in PersonalCreditViewHolder and clears
 * them again on unbind. The row holds two parallel sets of six widgets: a plain set and a set with
 * the suffix _1. Both sets are looked up, although the adapter shows only one set per row.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class PersonalCreditAdapter$PersonalCreditViewHolder_ViewBinding<T extends PersonalCreditAdapter.PersonalCreditViewHolder>
        implements Unbinder {
    /**
     * unbind nulls this, so a second unbind throws instead of clearing again.
     */
    protected T target;

    @UiThread
    public PersonalCreditAdapter$PersonalCreditViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup throws if its id is missing or the view is of another class, so both sets
        // must exist in the row layout.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.rank_tv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rank_tv'", TextView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
        target.total_credit_tv = Utils.findRequiredViewAsType(source, R.id.total_credit_tv, "field 'total_credit_tv'", TextView.class);
        target.total_period_tv = Utils.findRequiredViewAsType(source, R.id.total_period_tv, "field 'total_period_tv'", TextView.class);
        // The _1 set is the one the adapter fills for the signed-in user's own row.
        target.layout_1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout_1'", LinearLayout.class);
        target.rank_tv_1 = Utils.findRequiredViewAsType(source, R.id.rank_tv_1, "field 'rank_tv_1'", TextView.class);
        target.name_tv_1 = Utils.findRequiredViewAsType(source, R.id.name_tv_1, "field 'name_tv_1'", TextView.class);
        target.area_name_tv_1 = Utils.findRequiredViewAsType(source, R.id.area_name_tv_1, "field 'area_name_tv_1'", TextView.class);
        target.total_credit_tv_1 = Utils.findRequiredViewAsType(source, R.id.total_credit_tv_1, "field 'total_credit_tv_1'", TextView.class);
        target.total_period_tv_1 = Utils.findRequiredViewAsType(source, R.id.total_period_tv_1, "field 'total_period_tv_1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field drops the holder's references to the row's views.
        target.layout = null;
        target.rank_tv = null;
        target.name_tv = null;
        target.area_name_tv = null;
        target.total_credit_tv = null;
        target.total_period_tv = null;
        target.layout_1 = null;
        target.rank_tv_1 = null;
        target.name_tv_1 = null;
        target.area_name_tv_1 = null;
        target.total_credit_tv_1 = null;
        target.total_period_tv_1 = null;

        this.target = null;
    }
}
