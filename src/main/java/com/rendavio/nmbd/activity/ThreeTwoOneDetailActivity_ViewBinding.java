/*
 * Looks up the tab strip and the ViewPager of a ThreeTwoOneDetailActivity and assigns them to its
 * fields. unbind sets those fields back to null. Binding must happen before initView, which wires
 * the two views together.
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

public class ThreeTwoOneDetailActivity_ViewBinding<T extends ThreeTwoOneDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ThreeTwoOneDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabsTop = Utils.findRequiredViewAsType(source, R.id.tabs_top, "field 'tabsTop'", TabLayout.class);
    target.villageArchivesVp = Utils.findRequiredViewAsType(source, R.id.village_archives_vp, "field 'villageArchivesVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsTop = null;
    target.villageArchivesVp = null;

    this.target = null;
  }
}
