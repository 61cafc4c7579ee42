package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the team list of ReportedFragment.
 */
public class ReportedFragment_ViewBinding<T extends ReportedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReportedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.placeList = Utils.findRequiredViewAsType(source, R.id.place_list, "field 'placeList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeList = null;

    this.target = null;
  }
}
