/*
 * Fills the holder's health_time, health_week and health_rate text views from the row by id, and
 * sets them back to null on unbind. Each lookup throws if its id is missing or the view is not a
 * TextView, so any row bound with this class must contain all three ids.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class BloodOxygenAdapter$HealthHeartRateAdapterHolder_ViewBinding<T extends BloodOxygenAdapter.HealthHeartRateAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BloodOxygenAdapter$HealthHeartRateAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.health_time = Utils.findRequiredViewAsType(source, R.id.health_time, "field 'health_time'", TextView.class);
    target.health_week = Utils.findRequiredViewAsType(source, R.id.health_week, "field 'health_week'", TextView.class);
    target.health_rate = Utils.findRequiredViewAsType(source, R.id.health_rate, "field 'health_rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.health_time = null;
    target.health_week = null;
    target.health_rate = null;

    this.target = null;
  }
}
