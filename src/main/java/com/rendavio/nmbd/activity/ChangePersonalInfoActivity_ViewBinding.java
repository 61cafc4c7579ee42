package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the head portrait, the profile labels and the portrait row of ChangePersonalInfoActivity.
 */
public class ChangePersonalInfoActivity_ViewBinding<T extends ChangePersonalInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePersonalInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headPortritIv = Utils.findRequiredViewAsType(source, R.id.head_portrit_iv, "field 'headPortritIv'", ImageView.class);
    target.telphoneTv = Utils.findRequiredViewAsType(source, R.id.telphone_tv, "field 'telphoneTv'", TextView.class);
    target.adressTv = Utils.findRequiredViewAsType(source, R.id.adress_tv, "field 'adressTv'", TextView.class);
    target.beidouTv = Utils.findRequiredViewAsType(source, R.id.beidou_tv, "field 'beidouTv'", TextView.class);
    target.pageLayout4 = Utils.findRequiredViewAsType(source, R.id.page_layout_4, "field 'pageLayout4'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortritIv = null;
    target.telphoneTv = null;
    target.adressTv = null;
    target.beidouTv = null;
    target.pageLayout4 = null;
    target.nameTv = null;

    this.target = null;
  }
}
