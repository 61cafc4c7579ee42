package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.ui.SideBar;

/**
 * Binds the contact list, the letter side bar and the confirm button of ChooseFriendActivity.
 */
public class ChooseFriendActivity_ViewBinding<T extends ChooseFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.personLv = Utils.findRequiredViewAsType(source, R.id.person_lv, "field 'personLv'", ListView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.ensuerTv = Utils.findRequiredViewAsType(source, R.id.ensuer_tv, "field 'ensuerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personLv = null;
    target.sidrbar = null;
    target.ensuerTv = null;

    this.target = null;
  }
}
