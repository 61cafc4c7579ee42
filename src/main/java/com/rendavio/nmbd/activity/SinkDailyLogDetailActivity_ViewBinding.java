/*
 * Attaches the detail screen's pull-to-refresh list, submit TextView and comment EditText to the
 * activity's fields. Binding fails if any required view is missing or has the wrong type, and
 * unbind nulls the fields and then its own target.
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

public class SinkDailyLogDetailActivity_ViewBinding<T extends SinkDailyLogDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SinkDailyLogDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
    target.upTv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'upTv'", TextView.class);
    target.inputContentEt = Utils.findRequiredViewAsType(source, R.id.input_content_et, "field 'inputContentEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;
    target.upTv = null;
    target.inputContentEt = null;

    this.target = null;
  }
}
