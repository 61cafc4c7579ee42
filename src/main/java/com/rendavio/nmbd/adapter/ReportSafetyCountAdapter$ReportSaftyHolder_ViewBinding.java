/*
 * Binds the six TextViews of a ReportSafetyCountAdapter.ReportSaftyHolder to views in a row
 * layout, and later releases them. The constructor looks up each view by id and stores it in the
 * matching holder field. unbind nulls all six fields and the holder reference, so a binding can be
 * undone only once.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ReportSafetyCountAdapter$ReportSaftyHolder_ViewBinding<T extends ReportSafetyCountAdapter.ReportSaftyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportSafetyCountAdapter$ReportSaftyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, and the quoted field
    // name appears in the error. All six ids must exist in the inflated row.
    target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
    target.report_name_tv = Utils.findRequiredViewAsType(source, R.id.report_name_tv, "field 'report_name_tv'", TextView.class);
    target.report_time_text = Utils.findRequiredViewAsType(source, R.id.report_time_text, "field 'report_time_text'", TextView.class);
    target.report_type_tv = Utils.findRequiredViewAsType(source, R.id.report_type_tv, "field 'report_type_tv'", TextView.class);
    target.report_type_txt = Utils.findRequiredViewAsType(source, R.id.report_type_txt, "field 'report_type_txt'", TextView.class);
    target.report_location_text = Utils.findRequiredViewAsType(source, R.id.report_location_text, "field 'report_location_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.area_name_tv = null;
    target.report_name_tv = null;
    target.report_time_text = null;
    target.report_type_tv = null;
    target.report_type_txt = null;
    target.report_location_text = null;

    // Dropping the holder reference last lets the check above detect a second call.
    this.target = null;
  }
}
