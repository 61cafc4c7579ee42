/*
 * Connects the layout's views to the fields of NewsGroupActivity and releases them again. The
 * constructor looks up each id inside source and stores the view, cast to the field's type, on
 * target. unbind sets every field and the stored target to null. A binding can be unbound once
 * only: a second unbind finds target null and throws.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class NewsGroupActivity_ViewBinding<T extends NewsGroupActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind checks it for null to detect a second call.
     */
    protected T target;

    @UiThread
    public NewsGroupActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes
        // findRequiredViewAsType throw, naming the field in its message. The layout must therefore
        // contain all twelve ids.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.party_build_vp = Utils.findRequiredViewAsType(source, R.id.party_build_vp, "field 'party_build_vp'", ViewPager.class);
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.layout_1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout_1'", LinearLayout.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout_2'", LinearLayout.class);
        target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.layout_3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout_3'", LinearLayout.class);
        target.three_btn_layout = Utils.findRequiredViewAsType(source, R.id.three_btn_layout, "field 'three_btn_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the fields can be cleared through one reference before the
        // binding drops it.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabs = null;
        target.party_build_vp = null;
        target.iv_1 = null;
        target.tv_1 = null;
        target.layout_1 = null;
        target.iv_2 = null;
        target.tv_2 = null;
        target.layout_2 = null;
        target.iv_3 = null;
        target.tv_3 = null;
        target.layout_3 = null;
        target.three_btn_layout = null;

        // Cleared last, so any later unbind fails with the exception above.
        this.target = null;
    }
}
