package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;

/**
 * Binds the message text, author, time and the comment list of LeaderDetailActivity.
 */
public class LeaderDetailActivity_ViewBinding<T extends LeaderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'authorTv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.messageTimeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'messageTimeTv'", TextView.class);
    target.meeting_notification_lv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'meeting_notification_lv'", PullToRefreshPinnedHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentTv = null;
    target.authorTv = null;
    target.ll = null;
    target.messageTimeTv = null;
    target.meeting_notification_lv = null;

    this.target = null;
  }
}
