/*
 * Fills the holder's health_time, health_week and health_rate text views from the row by id, and
 * nulls them on unbind. A lookup throws if its id is missing or the view is not a TextView, so
 * item_health_rate, which BreathAdapter inflates, must include all three ids.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class BreathAdapter$HealthHeartRateAdapterHolder_ViewBinding<T extends BreathAdapter.HealthHeartRateAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BreathAdapter$HealthHeartRateAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.health_time = Utils.findRequiredViewAsType(source, R.id.health_time, "field 'health_time'", TextView.class);
    target.health_week = Utils.findRequiredViewAsType(source, R.id.health_week, "field 'health_week'", TextView.class);
    target.health_rate = Utils.findRequiredViewAsType(source, R.id.health_rate, "field 'health_rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The second call to unbind fails here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.health_time = null;
    target.health_week = null;
    target.health_rate = null;

    this.target = null;
  }
}
