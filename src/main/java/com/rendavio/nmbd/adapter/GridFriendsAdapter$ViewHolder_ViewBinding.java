package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the name of a recipient cell.
 */
public class GridFriendsAdapter$ViewHolder_ViewBinding<T extends GridFriendsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GridFriendsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name_tv = null;

        this.target = null;
    }
}
