/*
 * Links SingleNewsFragment's list and empty-state fields to their views in the inflated layout,
 * and clears both fields on unbind.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class SingleNewsFragment_ViewBinding<T extends SingleNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SingleNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or if the view has another type.
    target.party_building_lv = Utils.findRequiredViewAsType(source, R.id.party_building_lv, "field 'party_building_lv'", PullToRefreshPinnedHeaderListView.class);
    // The empty-state view must be a LinearLayout with id none, or binding fails here.
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.party_building_lv = null;
    target.none = null;

    // After this, the fragment is no longer held and any later unbind throws.
    this.target = null;
  }
}
