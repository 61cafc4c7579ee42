/*
 * Binds the time, title, number and photo views of a StudysAdapter row holder from its row view,
 * and nulls all four on unbind.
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

public class StudysAdapter$PartyBuildingViewHolder_ViewBinding<T extends StudysAdapter.PartyBuildingViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudysAdapter$PartyBuildingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so item_studys must
    // provide all four views.
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.photo_iv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photo_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is cleared to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time_tv = null;
    target.title_tv = null;
    target.num_tv = null;
    target.photo_iv = null;

    this.target = null;
  }
}
