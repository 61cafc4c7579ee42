/*
 * Fills and clears the four TextView fields of a ReportSafetyCountDetailAdapter.ReportSaftyHolder.
 * The constructor finds each field by id in the row view, and unbind() nulls them and drops the
 * holder so the binding cannot be reused.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ReportSafetyCountDetailAdapter$ReportSaftyHolder_ViewBinding<T extends ReportSafetyCountDetailAdapter.ReportSaftyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportSafetyCountDetailAdapter$ReportSaftyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the field named
    // in the message.
    target.report_time_text = Utils.findRequiredViewAsType(source, R.id.report_time_text, "field 'report_time_text'", TextView.class);
    target.report_type_tv = Utils.findRequiredViewAsType(source, R.id.report_type_tv, "field 'report_type_tv'", TextView.class);
    target.report_type_txt = Utils.findRequiredViewAsType(source, R.id.report_type_txt, "field 'report_type_txt'", TextView.class);
    target.report_location_text = Utils.findRequiredViewAsType(source, R.id.report_location_text, "field 'report_location_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This null check makes a second unbind() fail at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.report_time_text = null;
    target.report_type_tv = null;
    target.report_type_txt = null;
    target.report_location_text = null;

    this.target = null;
  }
}
