/*
 * Binds the activity's three @BindView fields, the input box, the submit label and the comment
 * list, to views found by id in the given source, and clears them again in unbind.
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

public class FolkDiaryDetailActivity_ViewBinding<T extends FolkDiaryDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FolkDiaryDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, naming the
    // field in its message.
    target.inputContentEt = Utils.findRequiredViewAsType(source, R.id.input_content_et, "field 'inputContentEt'", EditText.class);
    target.upTv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'upTv'", TextView.class);
    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputContentEt = null;
    target.upTv = null;
    target.recordEventsLv = null;

    // Dropping the target makes any later unbind call fail at the check above.
    this.target = null;
  }
}
