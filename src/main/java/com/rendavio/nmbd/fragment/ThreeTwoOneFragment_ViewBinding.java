/*
 * Looks up the list, the text field and the search icon of ThreeTwoOneFragment in source and
 * stores them into its fields. It fails if any id is absent or the view has a different type.
 * unbind nulls those fields and the target, and a second call throws because the target is already
 * null.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ThreeTwoOneFragment_ViewBinding<T extends ThreeTwoOneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ThreeTwoOneFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.search_name = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'search_name'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcContent = null;
    target.name_et = null;
    target.search_name = null;

    this.target = null;
  }
}
