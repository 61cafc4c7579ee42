/*
 * Binds the comment row's avatar text, user name, time, content and divider views onto a comment
 * holder, and clears them in unbind. The constructor looks up each id in the row view; the divider
 * is kept as a plain View, while the other four are cast to TextView. A missing id makes the
 * lookup throw, naming the quoted field.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class HelpCommentAdapter$HelpCommentViewHolder_ViewBinding<T extends HelpCommentAdapter.HelpCommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HelpCommentAdapter$HelpCommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.createTimestr = Utils.findRequiredViewAsType(source, R.id.create_time_str, "field 'createTimestr'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.fine_line = Utils.findRequiredView(source, R.id.fine_line, "field 'fine_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings were already released, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.userNameTv = null;
    target.createTimestr = null;
    target.contentTv = null;
    target.fine_line = null;

    this.target = null;
  }
}
