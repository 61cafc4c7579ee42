/*
 * Binds an area row's text, header text and clickable layout into a
 * FriendsBaseAdapter.AreaItemAdapterHolder, and fails at construction if an id is absent or has
 * another widget class. unbind nulls those fields and then target, so only the first call succeeds
 * and a repeat throws.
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

public class FriendsBaseAdapter$AreaItemAdapterHolder_ViewBinding<T extends FriendsBaseAdapter.AreaItemAdapterHolder> implements Unbinder {
    /**
     * Becomes null after unbind, which is how unbind rejects a second call.
     */
    protected T target;

    @UiThread
    public FriendsBaseAdapter$AreaItemAdapterHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.area_name = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'area_name'", TextView.class);
        target.Name = Utils.findRequiredViewAsType(source, R.id.name, "field 'Name'", TextView.class);
        target.page_layout_1= Utils.findRequiredViewAsType(source, R.id.page_layout_1, "field 'page_layout_1'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.area_name = null;
        target.Name = null;
        target.page_layout_1 = null;

        this.target = null;
    }
}
