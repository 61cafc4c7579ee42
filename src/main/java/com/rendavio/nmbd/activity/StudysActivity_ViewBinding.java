/*
 * Looks up the pull-to-refresh list and the empty-state layout in an inflated view tree and
 * assigns them to a StudysActivity's fields. unbind sets those fields back to null. The
 * constructor must run before the activity touches either field.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class StudysActivity_ViewBinding<T extends StudysActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudysActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.party_building_lv = Utils.findRequiredViewAsType(source, R.id.party_building_lv, "field 'party_building_lv'", PullToRefreshPinnedHeaderListView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.party_building_lv = null;
    target.none = null;

    this.target = null;
  }
}
