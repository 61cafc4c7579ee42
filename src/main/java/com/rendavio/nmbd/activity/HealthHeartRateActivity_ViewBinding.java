/*
 * Finds the two views of HealthHeartRateActivity in the given root view by id and assigns them to
 * its fields. unbind clears them again, and each binding instance can be unbound only once.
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

public class HealthHeartRateActivity_ViewBinding<T extends HealthHeartRateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthHeartRateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type, and the quoted field
    // name is used in that error.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.itemLv = Utils.findRequiredViewAsType(source, R.id.item_lv, "field 'itemLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_txt = null;
    target.itemLv = null;

    this.target = null;
  }
}
