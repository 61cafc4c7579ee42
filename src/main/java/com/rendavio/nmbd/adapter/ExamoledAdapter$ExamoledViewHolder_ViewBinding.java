package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the ExamoledViewHolder fields of ExamoledAdapter; a missing id or another view type
 * fails the binding.
 */
public class ExamoledAdapter$ExamoledViewHolder_ViewBinding<T extends ExamoledAdapter.ExamoledViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamoledAdapter$ExamoledViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.options_tv = Utils.findRequiredViewAsType(source, R.id.options_tv, "field 'options_tv'", TextView.class);
    target.choice_tv = Utils.findRequiredViewAsType(source, R.id.choice_tv, "field 'choice_tv'", TextView.class);
    target.answer_tv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'answer_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tv = null;
    target.options_tv = null;
    target.choice_tv = null;
    target.answer_tv = null;

    this.target = null;
  }
}
