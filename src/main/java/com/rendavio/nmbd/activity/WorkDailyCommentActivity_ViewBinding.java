/*
 * Looks up the two views of WorkDailyCommentActivity when constructed and nulls them on unbind; it
 * holds the activity until then, and a second unbind throws.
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

public class WorkDailyCommentActivity_ViewBinding<T extends WorkDailyCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WorkDailyCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.party_building_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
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
