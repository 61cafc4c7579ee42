/*
 * Assigns WantHelpActivity's list view and tap row from the layout, failing at once if either id
 * is absent. unbind sets both fields back to null.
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

public class WantHelpActivity_ViewBinding<T extends WantHelpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WantHelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.WantHelpLl = Utils.findRequiredViewAsType(source, R.id.want_help_ll, "field 'WantHelpLl'", LinearLayout.class);
    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.WantHelpLl = null;
    target.recordEventsLv = null;

    this.target = null;
  }
}
