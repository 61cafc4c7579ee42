/*
 * Fills and clears the four view fields of a MsgInfoListAdapter.MsgInfoViewHolder. The constructor
 * finds each field by id in the row view, and unbind() nulls them and drops the holder, so a
 * second unbind() throws IllegalStateException.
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

public class MsgInfoListAdapter$MsgInfoViewHolder_ViewBinding<T extends MsgInfoListAdapter.MsgInfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgInfoListAdapter$MsgInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.createTimeStr = Utils.findRequiredViewAsType(source, R.id.createTimeStr, "field 'createTimeStr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.title = null;
    target.content = null;
    target.createTimeStr = null;

    this.target = null;
  }
}
