/*
 * Fills the seven view fields of a FriendsDetailAdapter row holder from its row view by resource
 * id, and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary name plus the _ViewBinding suffix, so the name has to match the
 * holder exactly. The constructor must run before any bound field is read, and unbind may run only
 * once.
 */
package com.rendavio.nmbd.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class FriendsDetailAdapter$DailyLogItemAdapterHolder_ViewBinding<T extends FriendsDetailAdapter.DailyLogItemAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FriendsDetailAdapter$DailyLogItemAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name goes into the message.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", TextView.class);
    target.telphone1 = Utils.findRequiredViewAsType(source, R.id.telphone_1, "field 'telphone1'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", ImageView.class);
    target.bottom_line_tv = Utils.findRequiredViewAsType(source, R.id.bottom_line_tv, "field 'bottom_line_tv'", TextView.class);
    target.top_line_tv = Utils.findRequiredViewAsType(source, R.id.top_line_tv, "field 'top_line_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of doing nothing, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name_tv = null;
    target.area_name_tv = null;
    target.telphone = null;
    target.telphone1 = null;
    target.tv = null;
    target.bottom_line_tv = null;
    target.top_line_tv = null;

    this.target = null;
  }
}
