package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the message list of MessageListActivity.
 */
public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pull_scorll = Utils.findRequiredViewAsType(source, R.id.pull_scorll, "field 'pull_scorll'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pull_scorll = null;

    this.target = null;
  }
}
