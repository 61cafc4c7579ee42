package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the image of one read-only grid cell.
 */
public class GridViewBigAdapter$ViewHolder_ViewBinding<T extends GridViewBigAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GridViewBigAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.image_iv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image_iv = null;

        this.target = null;
    }
}
