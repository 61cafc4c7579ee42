/*
 * Connects a PushNewsFragment to its layout: the constructor finds the list and the empty-state
 * view by id, checks their types and stores them in the fragment. unbind() clears both fields and
 * the target. It must be called once; a second call throws IllegalStateException.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class PushNewsFragment_ViewBinding<T extends PushNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PushNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here with an exception naming the field.
    target.party_building_lv = Utils.findRequiredViewAsType(source, R.id.party_building_lv, "field 'party_building_lv'", PullToRefreshPinnedHeaderListView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.party_building_lv = null;
    target.none = null;

    this.target = null;
  }
}
