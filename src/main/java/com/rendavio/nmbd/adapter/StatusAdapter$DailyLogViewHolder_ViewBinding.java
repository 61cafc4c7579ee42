/*
 * Fills the three report text fields of a StatusAdapter row holder from its row view and nulls
 * them on unbind; ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class StatusAdapter$DailyLogViewHolder_ViewBinding<T extends StatusAdapter.DailyLogViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StatusAdapter$DailyLogViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the row layout must contain all three TextViews.
    target.report_time_text = Utils.findRequiredViewAsType(source, R.id.report_time_text, "field 'report_time_text'", TextView.class);
    target.report_location_text = Utils.findRequiredViewAsType(source, R.id.report_location_text, "field 'report_location_text'", TextView.class);
    target.report_type_txt = Utils.findRequiredViewAsType(source, R.id.report_type_txt, "field 'report_type_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.report_time_text = null;
    target.report_location_text = null;
    target.report_type_txt = null;

    this.target = null;
  }
}
