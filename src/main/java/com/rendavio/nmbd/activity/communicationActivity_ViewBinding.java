/*
 * Connects the activity's tabsTop and villageArchivesVp fields to views found by id under source,
 * and clears them again on unbind. The constructor throws if either view is missing or has the
 * wrong type. unbind works once only: a second call throws because target is already null.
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

public class communicationActivity_ViewBinding<T extends communicationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public communicationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error thrown when the lookup fails.
    target.tabsTop = Utils.findRequiredViewAsType(source, R.id.tabs_top, "field 'tabsTop'", TabLayout.class);
    target.villageArchivesVp = Utils.findRequiredViewAsType(source, R.id.village_archives_vp, "field 'villageArchivesVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsTop = null;
    target.villageArchivesVp = null;

    this.target = null;
  }
}
