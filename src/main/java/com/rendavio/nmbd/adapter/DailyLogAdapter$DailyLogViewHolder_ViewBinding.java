package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the four text views and the bottom line of a DailyLogViewHolder from the inflated row.
 */
public class DailyLogAdapter$DailyLogViewHolder_ViewBinding<T extends DailyLogAdapter.DailyLogViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DailyLogAdapter$DailyLogViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.view_count_tv = Utils.findRequiredViewAsType(source, R.id.view_count_tv, "field 'view_count_tv'", TextView.class);
    target.bottom_line_tv = Utils.findRequiredViewAsType(source, R.id.bottom_line_tv, "field 'bottom_line_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time_tv = null;
    target.area_name_tv = null;
    target.name_tv = null;
    target.view_count_tv = null;
    target.bottom_line_tv = null;

    this.target = null;
  }
}
