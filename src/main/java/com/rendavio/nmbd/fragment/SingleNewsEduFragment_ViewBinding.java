/*
 * Links SingleNewsEduFragment's list field to the view with id party_building_lv in the inflated
 * layout, and clears that field again on unbind.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class SingleNewsEduFragment_ViewBinding<T extends SingleNewsEduFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SingleNewsEduFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is not a
    // PullToRefreshPinnedHeaderListView.
    target.party_building_lv = Utils.findRequiredViewAsType(source, R.id.party_building_lv, "field 'party_building_lv'", PullToRefreshPinnedHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.party_building_lv = null;

    // Dropping the target releases the fragment and marks the bindings as cleared.
    this.target = null;
  }
}
