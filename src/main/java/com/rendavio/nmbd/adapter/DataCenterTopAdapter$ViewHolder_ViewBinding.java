package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the ViewHolder fields of DataCenterTopAdapter; a missing id or another view type
 * fails the binding.
 */
public class DataCenterTopAdapter$ViewHolder_ViewBinding<T extends DataCenterTopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataCenterTopAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rankTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.areaNameTv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'areaNameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rankTv = null;
    target.nameTv = null;
    target.areaNameTv = null;
    target.numTv = null;

    this.target = null;
  }
}
