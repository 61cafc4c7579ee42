/*
 * Looks up the score TextView and the ListView by id and stores them in the activity's fields.
 * unbind clears them, and a second unbind throws IllegalStateException.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ExamoledActivity_ViewBinding<T extends ExamoledActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExamoledActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.coreTv = Utils.findRequiredViewAsType(source, R.id.core_tv, "field 'coreTv'", TextView.class);
    target.timuLv = Utils.findRequiredViewAsType(source, R.id.timu_lv, "field 'timuLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coreTv = null;
    target.timuLv = null;

    this.target = null;
  }
}
