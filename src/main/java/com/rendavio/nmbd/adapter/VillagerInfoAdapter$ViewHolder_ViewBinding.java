/*
 * Binds the five TextView fields of a VillagerInfoAdapter row holder to views found by id in the
 * given row, and nulls them in unbind, which fails if called twice.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class VillagerInfoAdapter$ViewHolder_ViewBinding<T extends VillagerInfoAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public VillagerInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing from source or
    // the view there is not a TextView, so the row layout must keep all five.
    target.txtVillagerName = Utils.findRequiredViewAsType(source, R.id.txt_villager_name, "field 'txtVillagerName'", TextView.class);
    target.txtPoorStatus = Utils.findRequiredViewAsType(source, R.id.txt_poor_status, "field 'txtPoorStatus'", TextView.class);
    target.txtBaseInfo = Utils.findRequiredViewAsType(source, R.id.txt_base_info, "field 'txtBaseInfo'", TextView.class);
    target.txtInOrOutInfo = Utils.findRequiredViewAsType(source, R.id.txt_inOrOut_info, "field 'txtInOrOutInfo'", TextView.class);
    target.txtWorkHelpPoorInfo = Utils.findRequiredViewAsType(source, R.id.txt_work_helpPoor_info, "field 'txtWorkHelpPoorInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtVillagerName = null;
    target.txtPoorStatus = null;
    target.txtBaseInfo = null;
    target.txtInOrOutInfo = null;
    target.txtWorkHelpPoorInfo = null;

    // Dropping the target is what makes a later unbind fail at the null check.
    this.target = null;
  }
}
