/*
 * Binds the four view fields of PartyOranizationActivity from a source view and clears them again
 * in unbind(). It attaches no click listeners, because the activity sets its own after binding, so
 * unbind() has only fields to null.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class PartyOranizationActivity_ViewBinding<T extends PartyOranizationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PartyOranizationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is not of the given
    // class.
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.Party_Fee_payment = Utils.findRequiredViewAsType(source, R.id.party_fee_payment, "field 'Party_Fee_payment'", LinearLayout.class);
    target.Want_Help = Utils.findRequiredViewAsType(source, R.id.want_help, "field 'Want_Help'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showTitle = null;
    target.back_img = null;
    target.Party_Fee_payment = null;
    target.Want_Help = null;

    // Nulling target last is what makes any later unbind() hit the check above.
    this.target = null;
  }
}
