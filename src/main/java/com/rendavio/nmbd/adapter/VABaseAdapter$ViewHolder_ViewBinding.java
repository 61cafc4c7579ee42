/*
 * Binds the five view fields of a VABaseAdapter row holder to views in the given row and nulls
 * them in unbind, which can run only once.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class VABaseAdapter$ViewHolder_ViewBinding<T extends VABaseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VABaseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
    target.situation_tv = Utils.findRequiredViewAsType(source, R.id.situation_tv, "field 'situation_tv'", TextView.class);
    // down_iv and up_iv are cast to LinearLayout, so the views at those ids must be LinearLayouts
    // whatever their names suggest, or the lookup throws.
    target.down_iv = Utils.findRequiredViewAsType(source, R.id.down_iv, "field 'down_iv'", LinearLayout.class);
    target.up_iv = Utils.findRequiredViewAsType(source, R.id.up_iv, "field 'up_iv'", LinearLayout.class);
    // backImg is looked up by the id back_ll, not by its field name.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.area_name_tv = null;
    target.situation_tv = null;
    target.down_iv = null;
    target.up_iv = null;
    target.backImg = null;

    this.target = null;
  }
}
