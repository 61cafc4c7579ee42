/*
 * Binds the report screen's tab strip and pager fields from the layout and clears them on unbind.
 * A missing or mistyped view makes construction fail. unbind throws IllegalStateException when the
 * bindings were already cleared.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ReportFormsActivity_ViewBinding<T extends ReportFormsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportFormsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabsTop = Utils.findRequiredViewAsType(source, R.id.tabs_top, "field 'tabsTop'", TabLayout.class);
    target.reportFromsVp = Utils.findRequiredViewAsType(source, R.id.report_froms_vp, "field 'reportFromsVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsTop = null;
    target.reportFromsVp = null;

    // Nulling target here is what makes a later unbind fail fast.
    this.target = null;
  }
}
