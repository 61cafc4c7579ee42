/*
 * Binds an ImageView and a TextView of a StandardizationPartyAdapter.PartyItemAdapterHolder to a
 * row layout, and later releases them. The constructor assigns both fields from the source view.
 * unbind nulls them and drops the holder reference, so it can succeed only once.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class StandardizationPartyAdapter$PartyItemAdapterHolder_ViewBinding<T extends StandardizationPartyAdapter.PartyItemAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StandardizationPartyAdapter$PartyItemAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The title_iv lookup casts to ImageView and the title_tv lookup to TextView. Either one
    // throws if its id is missing or the view has a different type.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleIv = null;
    target.titleTv = null;

    this.target = null;
  }
}
