/*
 * Binds the same three ids that area rows use into a FriendsBaseAdapter.UnitItemAdapterHolder, so
 * unit rows share the area row layout. unbind nulls the fields and target, and a second call
 * throws.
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

public class FriendsBaseAdapter$UnitItemAdapterHolder_ViewBinding<T extends FriendsBaseAdapter.UnitItemAdapterHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FriendsBaseAdapter$UnitItemAdapterHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Field names differ from the ids here: area_name1 comes from area_name, and page_layout_2
        // comes from page_layout_1.
        target.area_name1 = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'area_name1'", TextView.class);
        target.Name = Utils.findRequiredViewAsType(source, R.id.name, "field 'Name'", TextView.class);
        target.page_layout_2= Utils.findRequiredViewAsType(source, R.id.page_layout_1, "field 'page_layout_2'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.area_name1 = null;
        target.Name = null;
        target.page_layout_2 = null;

        this.target = null;
    }
}
