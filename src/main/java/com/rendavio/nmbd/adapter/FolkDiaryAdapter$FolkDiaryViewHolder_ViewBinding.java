/*
 * Fills the five TextView fields of a FolkDiaryViewHolder by looking up their resource ids in the
 * row view. unbind sets those fields back to null and drops the target. The id create_user_name
 * maps to the field createUserName and view_count_tv maps to viewCount_tv, so renaming either side
 * requires the other to follow. A missing view or a wrong type fails at bind time, with the field
 * name in the message.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class FolkDiaryAdapter$FolkDiaryViewHolder_ViewBinding<T extends FolkDiaryAdapter.FolkDiaryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FolkDiaryAdapter$FolkDiaryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
    target.createUserName = Utils.findRequiredViewAsType(source, R.id.create_user_name, "field 'createUserName'", TextView.class);
    target.viewCount_tv = Utils.findRequiredViewAsType(source, R.id.view_count_tv, "field 'viewCount_tv'", TextView.class);
    target.bottom_line_tv = Utils.findRequiredViewAsType(source, R.id.bottom_line_tv, "field 'bottom_line_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: once unbind has cleared it, a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time_tv = null;
    target.area_name_tv = null;
    target.createUserName = null;
    target.viewCount_tv = null;
    target.bottom_line_tv = null;

    this.target = null;
  }
}
