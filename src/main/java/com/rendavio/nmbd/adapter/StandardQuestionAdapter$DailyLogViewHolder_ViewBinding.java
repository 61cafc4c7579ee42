/*
 * Looks up the four text views of a question row by id and stores them in the holder's fields.
 * Unbind nulls all four fields and the target. Each lookup throws if its id is missing or the view
 * is not a TextView. The error message names the field.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class StandardQuestionAdapter$DailyLogViewHolder_ViewBinding<T extends StandardQuestionAdapter.DailyLogViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StandardQuestionAdapter$DailyLogViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.question_name = Utils.findRequiredViewAsType(source, R.id.question_name, "field 'question_name'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a repeat call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.question_name = null;
    target.unit = null;
    target.person = null;
    target.time = null;

    this.target = null;
  }
}
