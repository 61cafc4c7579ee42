package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the image view of ViewLargeImageActivity.
 */
public class ViewLargeImageActivity_ViewBinding<T extends ViewLargeImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ViewLargeImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.large_image_pic = Utils.findRequiredViewAsType(source, R.id.large_image_pic, "field 'large_image_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.large_image_pic = null;

    this.target = null;
  }
}
