package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the device list, the empty view and the pull-to-refresh layout of ScanActivity.
 */
public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", ListView.class);
    target.noDeviceLay = Utils.findRequiredViewAsType(source, R.id.no_device_lay, "field 'noDeviceLay'", LinearLayout.class);
    target.swipeLay = Utils.findRequiredViewAsType(source, R.id.swipe_lay, "field 'swipeLay'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceList = null;
    target.noDeviceLay = null;
    target.swipeLay = null;

    this.target = null;
  }
}
