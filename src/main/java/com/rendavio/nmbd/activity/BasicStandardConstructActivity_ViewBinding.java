package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the tabs and the pager of BasicStandardConstructActivity.
 */
public class BasicStandardConstructActivity_ViewBinding<T extends BasicStandardConstructActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BasicStandardConstructActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.party_build_vp = Utils.findRequiredViewAsType(source, R.id.party_build_vp, "field 'party_build_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.party_build_vp = null;

    this.target = null;
  }
}
