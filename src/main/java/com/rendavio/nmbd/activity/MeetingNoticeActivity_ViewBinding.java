/*
 * Uses ButterKnife to bind MeetingNoticeActivity's pull-to-refresh list to its layout. The
 * constructor looks up the required view by id and stores it in the target's field. unbind clears
 * that field and the target reference, and a second call throws IllegalStateException.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class MeetingNoticeActivity_ViewBinding<T extends MeetingNoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.meeting_notification_lv = Utils.findRequiredViewAsType(source, R.id.meeting_notification_lv, "field 'meeting_notification_lv'", PullToRefreshPinnedHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meeting_notification_lv = null;
  }
}
