/*
 * Fills ExperienceSunDetailAcivity's list, comment input and submit fields from the inflated
 * layout, and clears them again on unbind. The other header views are not bound here; the activity
 * looks them up itself.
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

public class ExperienceSunDetailAcivity_ViewBinding<T extends ExperienceSunDetailAcivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExperienceSunDetailAcivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
    target.evaluetEt = Utils.findRequiredViewAsType(source, R.id.evaluet_et, "field 'evaluetEt'", EditText.class);
    target.upTv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'upTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;
    target.evaluetEt = null;
    target.upTv = null;

    this.target = null;
  }
}
