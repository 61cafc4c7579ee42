package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the category name and the text of one work-item row of the log detail.
 */
public class DailyLogItemAdapter$DailyLogItemAdapterHolder_ViewBinding<T extends DailyLogItemAdapter.DailyLogItemAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DailyLogItemAdapter$DailyLogItemAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.typeStr = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'typeStr'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeStr = null;
    target.content = null;

    this.target = null;
  }
}
