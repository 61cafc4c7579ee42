package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.ui.SideBar;

/**
 * Binds the contact list, the empty view and the letter side bar of FriendsDetailActivity.
 */
public class FriendsDetailActivity_ViewBinding<T extends FriendsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FriendsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_lv, "field 'recordEventsLv'", ListView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordEventsLv = null;
    target.none = null;
    target.sideBar = null;

    this.target = null;
  }
}
