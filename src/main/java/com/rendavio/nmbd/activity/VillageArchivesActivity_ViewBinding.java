/*
 * Binds VillageArchivesActivity's tabsTop and villageArchivesVp fields to the views with those ids
 * in source. Each lookup throws if the view is missing or has another type. unbind clears both
 * fields and the target, so a second unbind throws IllegalStateException.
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

public class VillageArchivesActivity_ViewBinding<T extends VillageArchivesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VillageArchivesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabsTop = Utils.findRequiredViewAsType(source, R.id.tabs_top, "field 'tabsTop'", TabLayout.class);
    target.villageArchivesVp = Utils.findRequiredViewAsType(source, R.id.village_archives_vp, "field 'villageArchivesVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, which is how a repeated call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsTop = null;
    target.villageArchivesVp = null;

    this.target = null;
  }
}
