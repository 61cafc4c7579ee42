/*
 * Fills the list, send button and comment input fields of a DailyLogDetailActivity from its root
 * view when constructed, and sets them back to null in unbind. That activity's onCreate binds
 * first, because the next code it runs uses upTv and inputContentEt.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class DailyLogDetailActivity_ViewBinding<T extends DailyLogDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DailyLogDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
    target.upTv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'upTv'", TextView.class);
    target.inputContentEt = Utils.findRequiredViewAsType(source, R.id.input_content_et, "field 'inputContentEt'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;
    target.upTv = null;
    target.inputContentEt = null;

    this.target = null;
  }
}
