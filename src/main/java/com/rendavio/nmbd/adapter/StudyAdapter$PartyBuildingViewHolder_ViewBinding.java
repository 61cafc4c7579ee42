/*
 * Looks up a study row's four text views, its thumbnail image, a divider view and a bottom line
 * text by id. It stores them in the holder, and clears them again on unbind. Lookups throw, naming
 * the field, when an id is absent or of another type.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class StudyAdapter$PartyBuildingViewHolder_ViewBinding<T extends StudyAdapter.PartyBuildingViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudyAdapter$PartyBuildingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.format_tv = Utils.findRequiredViewAsType(source, R.id.format_tv, "field 'format_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.title_iv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'title_iv'", ImageView.class);
    // fine_line is found without a type check, since the holder stores it as a plain View.
    target.fine_line = Utils.findRequiredView(source, R.id.fine_line, "field 'fine_line'");
    target.bottom_line_tv = Utils.findRequiredViewAsType(source, R.id.bottom_line_tv, "field 'bottom_line_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind nulls the target at its end, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time_tv = null;
    target.title_tv = null;
    target.format_tv = null;
    target.num_tv = null;
    target.title_iv = null;
    target.fine_line = null;
    target.bottom_line_tv = null;

    this.target = null;
  }
}
