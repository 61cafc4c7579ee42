/*
 * Links SingleStandardConstructFragment's list field to the view with id party_building_lv, and
 * clears it on unbind.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class SingleStandardConstructFragment_ViewBinding<T extends SingleStandardConstructFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SingleStandardConstructFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the inflated layout has no such id or if the view is not a
    // PullToRefreshPinnedHeaderListView.
    target.party_building_lv = Utils.findRequiredViewAsType(source, R.id.party_building_lv, "field 'party_building_lv'", PullToRefreshPinnedHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.party_building_lv = null;

    // Releases the fragment reference and marks the bindings as cleared.
    this.target = null;
  }
}
