/*
 * Butter Knife binding for StandardizationActivity. The constructor finds the list and the
 * empty-state layout by id in source and assigns them to the target's fields. It throws if either
 * view is missing or has the wrong type. unbind nulls those fields and the target, so a second
 * unbind throws IllegalStateException.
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

public class StandardizationActivity_ViewBinding<T extends StandardizationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StandardizationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view cannot be found
    // or cast.
    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;
    target.none = null;

    this.target = null;
  }
}
