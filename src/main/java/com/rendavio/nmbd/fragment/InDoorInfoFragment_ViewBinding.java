/*
 * Wires five views of an InDoorInfoFragment layout into the fragment's fields and clears them
 * again on unbind. The constructor runs on the UI thread with the inflated root as source. unbind
 * may be called only once, because it nulls the target and a second call throws.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class InDoorInfoFragment_ViewBinding<T extends InDoorInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InDoorInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.home_num = Utils.findRequiredViewAsType(source, R.id.home_num, "field 'home_num'", TextView.class);
    target.basic_info = Utils.findRequiredViewAsType(source, R.id.basic_info, "field 'basic_info'", TextView.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcContent = null;
    target.name_tv = null;
    target.home_num = null;
    target.basic_info = null;
    target.photoIv = null;

    this.target = null;
  }
}
