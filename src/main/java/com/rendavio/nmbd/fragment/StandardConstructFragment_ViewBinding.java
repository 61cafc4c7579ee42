package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the category grid of StandardConstructFragment.
 */
public class StandardConstructFragment_ViewBinding<T extends StandardConstructFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StandardConstructFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.standrdGrid = Utils.findRequiredViewAsType(source, R.id.standrd_grid, "field 'standrdGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.standrdGrid = null;

    this.target = null;
  }
}
