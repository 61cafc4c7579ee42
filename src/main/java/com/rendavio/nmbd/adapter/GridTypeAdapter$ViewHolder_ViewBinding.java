/*
 * Binds a GridTypeAdapter.ViewHolder's checkbox and label from a grid cell by id, requiring each
 * view to exist with the given class, and nulls both fields in unbind. target is cleared last, so
 * calling unbind again throws IllegalStateException.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class GridTypeAdapter$ViewHolder_ViewBinding<T extends GridTypeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GridTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // check_type receives the CheckBox whose state GridTypeAdapter keeps in step with its flag
        // list.
        target.check_type = Utils.findRequiredViewAsType(source, R.id.check_type, "field 'check_type'", CheckBox.class);
        target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.check_type = null;
        target.type_tv = null;

        this.target = null;
    }
}
