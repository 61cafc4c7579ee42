/*
 * Binds ViewMoreNewsActivity's party_building_lv field to the view with that id in source, failing
 * with an exception if the view is missing or has another type. unbind clears the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class ViewMoreNewsActivity_ViewBinding<T extends ViewMoreNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ViewMoreNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.party_building_lv = Utils.findRequiredViewAsType(source, R.id.party_building_lv, "field 'party_building_lv'", PullToRefreshPinnedHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.party_building_lv = null;

    this.target = null;
  }
}
