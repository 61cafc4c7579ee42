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
 * Binds the reply box and the cancel and commit buttons of PublishCommentActivity.
 */
public class PublishCommentActivity_ViewBinding<T extends PublishCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    target.basicInfoTv = Utils.findRequiredViewAsType(source, R.id.basic_info_tv, "field 'basicInfoTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelBtn = null;
    target.commitBtn = null;
    target.basicInfoTv = null;

    this.target = null;
  }
}
