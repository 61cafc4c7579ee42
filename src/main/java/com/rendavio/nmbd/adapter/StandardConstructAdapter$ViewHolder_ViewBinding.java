/*
 * Looks up the title image and title text of a standard-construct row by id and stores them in the
 * holder. Unbind clears both fields and the target. A lookup throws, naming the field, if the id
 * is absent or the view has another type.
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

public class StandardConstructAdapter$ViewHolder_ViewBinding<T extends StandardConstructAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StandardConstructAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind nulls the target at its end, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleIv = null;
    target.titleTv = null;

    this.target = null;
  }
}
