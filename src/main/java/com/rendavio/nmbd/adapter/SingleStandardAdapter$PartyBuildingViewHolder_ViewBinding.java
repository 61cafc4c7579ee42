/*
 * Binds the unit and title TextViews of a SingleStandardAdapter.PartyBuildingViewHolder to a row
 * layout, and later releases them. The constructor assigns both fields from the source view.
 * unbind nulls them and the holder reference, so it may run only once.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class SingleStandardAdapter$PartyBuildingViewHolder_ViewBinding<T extends SingleStandardAdapter.PartyBuildingViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SingleStandardAdapter$PartyBuildingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or is not a TextView, naming the quoted
    // field in the error.
    target.unit_tv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unit_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.unit_tv = null;
    target.title_tv = null;

    this.target = null;
  }
}
