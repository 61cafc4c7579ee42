/*
 * Fills the holder's health_time, health_week, low_pressure and high_pressure text views from the
 * row by id, and sets all four back to null on unbind. Every lookup throws if its id is missing or
 * is not a TextView, so item_blood_pressure, the layout BloodPressureAdapter inflates, must hold
 * all four ids.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class BloodPressureAdapter$HealthHeartRateAdapterHolder_ViewBinding<T extends BloodPressureAdapter.HealthHeartRateAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BloodPressureAdapter$HealthHeartRateAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.health_time = Utils.findRequiredViewAsType(source, R.id.health_time, "field 'health_time'", TextView.class);
    target.health_week = Utils.findRequiredViewAsType(source, R.id.health_week, "field 'health_week'", TextView.class);
    target.low_pressure = Utils.findRequiredViewAsType(source, R.id.low_pressure, "field 'low_pressure'", TextView.class);
    target.high_pressure = Utils.findRequiredViewAsType(source, R.id.high_pressure, "field 'high_pressure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed: the first one nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.health_time = null;
    target.health_week = null;
    target.low_pressure = null;
    target.high_pressure = null;

    this.target = null;
  }
}
