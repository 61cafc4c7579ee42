package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the village-force list of PersonInVillageFragment.
 */
public class PersonInVillageFragment_ViewBinding<T extends PersonInVillageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonInVillageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcContent = null;

    this.target = null;
  }
}
