/*
 * Binds the tab strip and the pager of PolicyLawActivity by id with required, typed lookups.
 * unbind nulls both fields and the target, so a second unbind throws IllegalStateException.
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

public class PolicyLawActivity_ViewBinding<T extends PolicyLawActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PolicyLawActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabsTop = Utils.findRequiredViewAsType(source, R.id.tabs_top, "field 'tabsTop'", TabLayout.class);
    target.villageArchivesVp = Utils.findRequiredViewAsType(source, R.id.village_archives_vp, "field 'villageArchivesVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsTop = null;
    target.villageArchivesVp = null;

    this.target = null;
  }
}
