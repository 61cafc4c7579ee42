package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the four text views of a help-request row.
 */
public class WantHelpAdapter$WantHelpViewHolder_ViewBinding<T extends WantHelpAdapter.WantHelpViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WantHelpAdapter$WantHelpViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.view_count_tv = Utils.findRequiredViewAsType(source, R.id.view_count_tv, "field 'view_count_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tv = null;
    target.name_tv = null;
    target.time_tv = null;
    target.view_count_tv = null;

    this.target = null;
  }
}
