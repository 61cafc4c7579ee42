package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the five views of a comment row.
 */
public class EvaluetAdapter$EvaluetViewHolder_ViewBinding<T extends EvaluetAdapter.EvaluetViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluetAdapter$EvaluetViewHolder_ViewBinding(T target, View source) {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.userNameTv = null;
    target.createTimestr = null;
    target.contentTv = null;
    target.fine_line = null;

    this.target = null;
  }
}
