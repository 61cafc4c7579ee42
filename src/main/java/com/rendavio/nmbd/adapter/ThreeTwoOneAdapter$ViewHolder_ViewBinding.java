package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the ViewHolder fields of ThreeTwoOneAdapter; a missing id or another view type
 * fails the binding.
 */
public class ThreeTwoOneAdapter$ViewHolder_ViewBinding<T extends ThreeTwoOneAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ThreeTwoOneAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoIv = null;
    target.nameTv = null;
    target.numTv = null;
    target.infoTv = null;

    this.target = null;
  }
}
