/*
 * Binds four TextViews of a SinkDailyItemAdapter.DailyLogItemAdapterHolder to a row layout, and
 * later releases them. The holder's field names differ from the layout ids, and the constructor
 * maps each id to its field. unbind clears all four fields and the holder reference, allowing one
 * unbind per binding.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class SinkDailyItemAdapter$DailyLogItemAdapterHolder_ViewBinding<T extends SinkDailyItemAdapter.DailyLogItemAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SinkDailyItemAdapter$DailyLogItemAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The mapping is office_tittle to typeStr, responsible_person to director, work_status to
    // situation and work_difficulties to problem. A missing id or a non-TextView throws, with the
    // quoted field named in the error.
    target.typeStr = Utils.findRequiredViewAsType(source, R.id.office_tittle, "field 'typeStr'", TextView.class);
    target.director = Utils.findRequiredViewAsType(source, R.id.responsible_person, "field 'director'", TextView.class);
    target.situation = Utils.findRequiredViewAsType(source, R.id.work_status, "field 'situation'", TextView.class);
    target.problem = Utils.findRequiredViewAsType(source, R.id.work_difficulties, "field 'problem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, a further unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeStr = null;
    target.director = null;
    target.situation = null;
    target.problem = null;

    this.target = null;
  }
}
