/*
 * Copies the fragment's six annotated view fields out of the inflated layout and clears them again
 * on unbind. The constructor looks up each id in source and stores the view in the matching field,
 * and ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind sets every field and the target reference to null, so the views are no longer held
 * through the fragment.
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

public class SinkCadreFragment_ViewBinding<T extends SinkCadreFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public SinkCadreFragment_ViewBinding(T target, View source) {
    this.target = target;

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
    // A second unbind call fails here rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;
    target.none = null;
    target.searchName = null;
    target.nameEt = null;
    target.searchLl = null;
    target.areaNameSp = null;

    this.target = null;
  }
}
