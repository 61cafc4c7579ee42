/*
 * Binds the activity's pull-to-refresh list and its empty-state layout by id into the activity's
 * fields, and clears them on unbind. Each lookup requires the view to exist with the given type,
 * so a layout missing either id fails as soon as binding runs.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class FiveDrivingActivity_ViewBinding<T extends FiveDrivingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FiveDrivingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;
    target.none = null;

    this.target = null;
  }
}
