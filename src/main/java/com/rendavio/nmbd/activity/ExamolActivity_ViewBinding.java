package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.ui.ControlScrollViewPager;

/**
 * Binds the question pager of ExamolActivity.
 */
public class ExamolActivity_ViewBinding<T extends ExamolActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExamolActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ControlScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;

    this.target = null;
  }
}
