/*
 * Connects FolkDiaryActivity's six annotated view fields to views under a given root and clears
 * them again. The constructor looks up each id with Utils.findRequiredViewAsType, which fails when
 * a view is absent or of the wrong type. unbind nulls the same six fields and drops the target.
 */
package com.rendavio.nmbd.activity;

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

public class FolkDiaryActivity_ViewBinding<T extends FolkDiaryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FolkDiaryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; the description string names the field in
    // the error if the lookup fails.
    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);
    target.searchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'searchName'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.areaNameSp = Utils.findRequiredViewAsType(source, R.id.area_name_sp, "field 'areaNameSp'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;
    target.searchName = null;
    target.nameEt = null;
    target.searchLl = null;
    target.none = null;
    target.areaNameSp = null;

    // Clearing the reference means this binding no longer holds the activity.
    this.target = null;
  }
}
