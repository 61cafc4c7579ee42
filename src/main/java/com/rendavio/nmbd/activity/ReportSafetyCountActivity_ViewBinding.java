/*
 * Connects ReportSafetyCountActivity's annotated fields to the views in its layout and releases
 * them again. The constructor looks up each view by its id under source and assigns it straight
 * into the activity's package-visible fields. unbind clears those same fields and the stored
 * target, and may be called only once.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ReportSafetyCountActivity_ViewBinding<T extends ReportSafetyCountActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ReportSafetyCountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.userReportTv = Utils.findRequiredViewAsType(source, R.id.user_report_tv, "field 'userReportTv'", TextView.class);
    target.areaNameTv = Utils.findRequiredViewAsType(source, R.id.areaName_tv, "field 'areaNameTv'", TextView.class);
    target.userReport = Utils.findRequiredViewAsType(source, R.id.user_report, "field 'userReport'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // Every @BindView field of the activity needs a matching assignment here; a field left out
    // stays null.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", LinearLayout.class);
    target.threeBtnLayout = Utils.findRequiredViewAsType(source, R.id.three_btn_layout, "field 'threeBtnLayout'", LinearLayout.class);
    target.partyBuildVp = Utils.findRequiredViewAsType(source, R.id.party_build_vp, "field 'partyBuildVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views; the list in unbind must
    // mirror the assignments in the constructor.
    target.dayTv = null;
    target.userReportTv = null;
    target.areaNameTv = null;
    target.userReport = null;
    target.listView = null;
    target.tabs = null;
    target.iv1 = null;
    target.tv1 = null;
    target.layout1 = null;
    target.iv2 = null;
    target.tv2 = null;
    target.layout2 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.layout3 = null;
    target.threeBtnLayout = null;
    target.partyBuildVp = null;
  }
}
