package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the four profile labels of PartyFeeActivity and routes clicks on the fee rules and
 * fee notice rows to target.onClick.
 */
public class PartyFeeActivity_ViewBinding<T extends PartyFeeActivity> implements Unbinder {
  protected T target;

  private View view2131427636;

  private View view2131427637;

  @UiThread
  public PartyFeeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ueser_name_tv = Utils.findRequiredViewAsType(source, R.id.ueser_name_tv, "field 'ueser_name_tv'", TextView.class);
    target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.party_organization_name = Utils.findRequiredViewAsType(source, R.id.party_organization_name, "field 'party_organization_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.party_fee_stipulate, "method 'onClick'");
    view2131427636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.party_fee_notify, "method 'onClick'");
    view2131427637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ueser_name_tv = null;
    target.area_name_tv = null;
    target.phone_tv = null;
    target.party_organization_name = null;

    view2131427636.setOnClickListener(null);
    view2131427636 = null;
    view2131427637.setOnClickListener(null);
    view2131427637 = null;

    this.target = null;
  }
}
