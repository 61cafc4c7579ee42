/*
 * Looks up the pull-to-refresh list and the empty-state layout in an inflated view tree and stores
 * them in a StudyActivity's fields. unbind later sets those fields back to null. Views must be
 * bound through the constructor before the activity uses them.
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

public class StudyActivity_ViewBinding<T extends StudyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.party_building_lv = Utils.findRequiredViewAsType(source, R.id.party_building_lv, "field 'party_building_lv'", PullToRefreshPinnedHeaderListView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.party_building_lv = null;
    target.none = null;

    this.target = null;
  }
}
