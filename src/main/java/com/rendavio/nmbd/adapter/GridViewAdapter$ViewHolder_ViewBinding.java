package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the photo and the delete button of one grid cell.
 */
public class GridViewAdapter$ViewHolder_ViewBinding<T extends GridViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GridViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.image_iv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image_iv'", ImageView.class);
        target.delete_iv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image_iv = null;
        target.delete_iv = null;

        this.target = null;
    }
}
