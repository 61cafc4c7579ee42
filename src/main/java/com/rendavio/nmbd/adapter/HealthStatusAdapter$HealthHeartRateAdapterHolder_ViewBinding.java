/*
 * Wires the three text views of a heart-rate list row into the holder's fields, and clears them
 * again in unbind. The constructor looks up each id inside the given row view and stores the typed
 * TextView on the target holder. Utils.findRequiredViewAsType throws when an id is absent from the
 * row, and the quoted field name is used in that error.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class HealthStatusAdapter$HealthHeartRateAdapterHolder_ViewBinding<T extends HealthStatusAdapter.HealthHeartRateAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HealthStatusAdapter$HealthHeartRateAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.health_time = Utils.findRequiredViewAsType(source, R.id.health_time, "field 'health_time'", TextView.class);
    target.health_week = Utils.findRequiredViewAsType(source, R.id.health_week, "field 'health_week'", TextView.class);
    target.health_rate = Utils.findRequiredViewAsType(source, R.id.health_rate, "field 'health_rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.health_time = null;
    target.health_week = null;
    target.health_rate = null;

    this.target = null;
  }
}
