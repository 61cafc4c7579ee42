/*
 * Binds the four TextViews of a PersonalCreditDetailAdapter.PersonalCreditViewHolder to views in a
 * row layout, and later releases them. The constructor fills the holder's fields from the source
 * view. unbind clears those fields and drops the holder reference, so each instance binds once and
 * unbinds once.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class PersonalCreditDetailAdapter$PersonalCreditViewHolder_ViewBinding<T extends PersonalCreditDetailAdapter.PersonalCreditViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalCreditDetailAdapter$PersonalCreditViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView, and the
    // quoted field name appears in that error. The row layout therefore has to contain all four
    // ids.
    target.create_time_tv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'create_time_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.credit_tv = Utils.findRequiredViewAsType(source, R.id.credit_tv, "field 'credit_tv'", TextView.class);
    target.period_tv = Utils.findRequiredViewAsType(source, R.id.period_tv, "field 'period_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.create_time_tv = null;
    target.title_tv = null;
    target.credit_tv = null;
    target.period_tv = null;

    this.target = null;
  }
}
