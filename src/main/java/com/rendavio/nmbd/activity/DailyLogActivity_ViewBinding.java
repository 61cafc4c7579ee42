/*
 * Binds a ViewPager and a TabLayout from the given root view into fields of a DailyLogActivity,
 * and clears them again in unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails at bind time.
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

public class DailyLogActivity_ViewBinding<T extends DailyLogActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DailyLogActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.villageArchivesVp = Utils.findRequiredViewAsType(source, R.id.village_archives_vp, "field 'villageArchivesVp'", ViewPager.class);
    target.tabsTop = Utils.findRequiredViewAsType(source, R.id.tabs_top, "field 'tabsTop'", TabLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.villageArchivesVp = null;
    target.tabsTop = null;

    this.target = null;
  }
}
