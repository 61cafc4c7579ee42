/*
 * Binds the fragment's six view fields by looking up each id in the inflated view and checking it
 * has the expected type; a missing or mistyped view fails with a message naming the field. unbind
 * sets those fields and the stored target to null, so binding and unbinding are expected to happen
 * once each, in that order.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class VillageCadreFragment_ViewBinding<T extends VillageCadreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VillageCadreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time rather than leaving a null field when the layout lacks the
    // id.
    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.searchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'searchName'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.areaNameSp = Utils.findRequiredViewAsType(source, R.id.area_name_sp, "field 'areaNameSp'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;
    target.none = null;
    target.searchName = null;
    target.nameEt = null;
    target.searchLl = null;
    target.areaNameSp = null;

    // Dropping the reference lets the fragment be released once its views are unbound.
    this.target = null;
  }
}
