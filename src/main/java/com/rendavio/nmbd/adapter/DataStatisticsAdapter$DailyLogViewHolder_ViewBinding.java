/*
 * Resolves each TextView of a DataStatisticsAdapter row holder by resource id and assigns it to
 * the holder's fields. unbind later sets those fields back to null so the holder drops its view
 * references. Each lookup requires the view to exist with the given type, and the description
 * string names the field in the error when it does not.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class DataStatisticsAdapter$DailyLogViewHolder_ViewBinding<T extends DataStatisticsAdapter.DailyLogViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataStatisticsAdapter$DailyLogViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.begin_time = Utils.findRequiredViewAsType(source, R.id.begin_time, "field 'begin_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.post_dpt = Utils.findRequiredViewAsType(source, R.id.post_dpt, "field 'post_dpt'", TextView.class);
    target.statistics_tv = Utils.findRequiredViewAsType(source, R.id.statistics_tv, "field 'statistics_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: after target has been cleared, a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tv = null;
    target.begin_time = null;
    target.end_time = null;
    target.post_dpt = null;
    target.statistics_tv = null;

    this.target = null;
  }
}
