/*
 * Connects a household row's photo and six text views to a ViewHolder, and releases them on
 * unbind. The constructor finds each id in the row view and casts the photo to ImageView and the
 * rest to TextView. A missing id makes the lookup throw, naming the quoted field. unbind sets
 * every field back to null and clears the target so it cannot run twice.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class InDoorInfoAdapter$ViewHolder_ViewBinding<T extends InDoorInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InDoorInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is searched in source, the row view, so the ids must all live in that layout.
    target.villagerPhotoIv = Utils.findRequiredViewAsType(source, R.id.villager_photo_iv, "field 'villagerPhotoIv'", ImageView.class);
    target.txtVillagerName = Utils.findRequiredViewAsType(source, R.id.txt_villager_name, "field 'txtVillagerName'", TextView.class);
    target.txt_address_info = Utils.findRequiredViewAsType(source, R.id.txt_address_info, "field 'txt_address_info'", TextView.class);
    target.txt_home_info = Utils.findRequiredViewAsType(source, R.id.txt_home_info, "field 'txt_home_info'", TextView.class);
    target.txt_poverty_level = Utils.findRequiredViewAsType(source, R.id.txt_poverty_level, "field 'txt_poverty_level'", TextView.class);
    target.txt_poverty_reason = Utils.findRequiredViewAsType(source, R.id.txt_poverty_reason, "field 'txt_poverty_reason'", TextView.class);
    target.txt_poverty_shake_off = Utils.findRequiredViewAsType(source, R.id.txt_poverty_shake_off, "field 'txt_poverty_shake_off'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the row views.
    target.villagerPhotoIv = null;
    target.txtVillagerName = null;
    target.txt_address_info = null;
    target.txt_home_info = null;
    target.txt_poverty_level = null;
    target.txt_poverty_reason = null;
    target.txt_poverty_shake_off = null;

    this.target = null;
  }
}
