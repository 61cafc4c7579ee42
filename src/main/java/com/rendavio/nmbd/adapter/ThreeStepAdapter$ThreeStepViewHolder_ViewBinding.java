package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the ThreeStepViewHolder fields of ThreeStepAdapter; a missing id or another view type
 * fails the binding.
 */
public class ThreeStepAdapter$ThreeStepViewHolder_ViewBinding<T extends ThreeStepAdapter.ThreeStepViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ThreeStepAdapter$ThreeStepViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.unit_tv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unit_tv'", TextView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tv = null;
    target.unit_tv = null;
    target.status_tv = null;
    target.time_tv = null;

    this.target = null;
  }
}
