/*
 * Connects LeaderMessageListActivity's two view fields to the views in its inflated layout and
 * clears them again. The constructor looks each view up by id and fails if it is missing or has
 * the wrong type; unbind nulls the fields and throws on a second call, because target is already
 * null by then.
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

public class LeaderMessageListActivity_ViewBinding<T extends LeaderMessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderMessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.meeting_notification_lv = Utils.findRequiredViewAsType(source, R.id.meeting_notification_lv, "field 'meeting_notification_lv'", PullToRefreshPinnedHeaderListView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.meeting_notification_lv = null;
    target.none = null;

    this.target = null;
  }
}
