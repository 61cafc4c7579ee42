/*
 * Sets the activity's device list, empty-state layout and refresh layout fields from views found
 * by id under the given root, and clears them again on unbind. findRequiredViewAsType fails when a
 * view is missing or has the wrong type, and the quoted field names appear in that error.
 */
package com.rendavio.nmbd.dradebex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ScanH2DeviceActivity_ViewBinding<T extends ScanH2DeviceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanH2DeviceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", ListView.class);
    target.noDeviceLay = Utils.findRequiredViewAsType(source, R.id.no_device_lay, "field 'noDeviceLay'", LinearLayout.class);
    target.swipeLay = Utils.findRequiredViewAsType(source, R.id.swipe_lay, "field 'swipeLay'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceList = null;
    target.noDeviceLay = null;
    target.swipeLay = null;

    this.target = null;
  }
}
