package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the message box and the send button of PublishLeaderActivity.
 */
public class PublishLeaderActivity_ViewBinding<T extends PublishLeaderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishLeaderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.basicInfoTv = Utils.findRequiredViewAsType(source, R.id.basic_info_tv, "field 'basicInfoTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.button = null;
    target.basicInfoTv = null;

    this.target = null;
  }
}
