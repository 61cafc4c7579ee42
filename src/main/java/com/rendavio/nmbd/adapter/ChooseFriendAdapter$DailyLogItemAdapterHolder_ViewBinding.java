/*
 * Fills the holder's CheckBox and six TextViews (area_name_tv, unit_tv, telphone, name_tv,
 * bottom_line_tv, top_line_tv) from the row by id, and nulls all seven on unbind. Each lookup
 * throws if its id is missing or has the wrong type, so item_choose_friends_layout, which
 * ChooseFriendAdapter inflates, must contain every id. unbind runs once only; a second call throws
 * because target is already cleared.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ChooseFriendAdapter$DailyLogItemAdapterHolder_ViewBinding<T extends ChooseFriendAdapter.DailyLogItemAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseFriendAdapter$DailyLogItemAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    // check is the only public field in the holder; the others are package-private, which this
    // class can reach because it is in the same package.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
    target.unit_tv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unit_tv'", TextView.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.bottom_line_tv = Utils.findRequiredViewAsType(source, R.id.bottom_line_tv, "field 'bottom_line_tv'", TextView.class);
    target.top_line_tv = Utils.findRequiredViewAsType(source, R.id.top_line_tv, "field 'top_line_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.check = null;
    target.area_name_tv = null;
    target.unit_tv = null;
    target.telphone = null;
    target.name_tv = null;
    target.bottom_line_tv = null;
    target.top_line_tv = null;

    this.target = null;
  }
}
