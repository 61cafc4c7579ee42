/*
 * Fills ExperienceSunAcivity's list and empty-state fields from the inflated layout, and clears
 * them again on unbind.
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

public class ExperienceSunAcivity_ViewBinding<T extends ExperienceSunAcivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExperienceSunAcivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type, so
    // the layout must match these field types.
    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;
    target.none = null;

    this.target = null;
  }
}
