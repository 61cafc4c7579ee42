package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the team list of UnReportedFragment.
 */
public class UnReportedFragment_ViewBinding<T extends UnReportedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UnReportedFragment_ViewBinding(T target, View source) {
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
