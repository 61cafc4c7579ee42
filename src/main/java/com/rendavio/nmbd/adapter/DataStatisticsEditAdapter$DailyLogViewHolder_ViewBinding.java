/*
 * Looks up the question title and answer field of a DataStatisticsEditAdapter row holder by id and
 * stores them in the holder. unbind clears both references and the stored target. Both views must
 * exist in the row layout as TextView subtypes, or the lookup throws.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class DataStatisticsEditAdapter$DailyLogViewHolder_ViewBinding<T extends DataStatisticsEditAdapter.DailyLogViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataStatisticsEditAdapter$DailyLogViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.question_name = Utils.findRequiredViewAsType(source, R.id.question_name, "field 'question_name'", TextView.class);
    target.question2_edt = Utils.findRequiredViewAsType(source, R.id.question2_edt, "field 'question2_edt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.question_name = null;
    target.question2_edt = null;

    this.target = null;
  }
}
