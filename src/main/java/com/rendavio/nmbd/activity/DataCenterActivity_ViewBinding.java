/*
 * Looks up the tab strip, the pager and the location text of a DataCenterActivity in its root view
 * and stores them in the activity's fields; unbind nulls all three. The activity's initView uses
 * tabsTop and dataCenterVp, so binding must finish before it runs.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class DataCenterActivity_ViewBinding<T extends DataCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DataCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabsTop = Utils.findRequiredViewAsType(source, R.id.tabs_top, "field 'tabsTop'", TabLayout.class);
    target.dataCenterVp = Utils.findRequiredViewAsType(source, R.id.data_center_vp, "field 'dataCenterVp'", ViewPager.class);
    target.location_name_tv = Utils.findRequiredViewAsType(source, R.id.location_name_tv, "field 'location_name_tv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsTop = null;
    target.dataCenterVp = null;
    target.location_name_tv = null;

    this.target = null;
  }
}
