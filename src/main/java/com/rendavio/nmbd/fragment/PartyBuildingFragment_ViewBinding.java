/*
 * Binds PartyBuildingFragment's pull-to-refresh list by id and releases it on unbind. The banner
 * and marquee sit in a header that the fragment inflates itself, so this one field is the only
 * binding. A second unbind throws because the target is already cleared.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class PartyBuildingFragment_ViewBinding<T extends PartyBuildingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PartyBuildingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;

    this.target = null;
  }
}
