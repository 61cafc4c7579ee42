/*
 * Binds HealthCareActivity's layout views into its package-visible fields and routes clicks on
 * three of them to target.onClick, which switches on the view id. The constructor looks every view
 * up in source. The findRequired* helpers fail when an id is missing or has the wrong type, so the
 * layout must contain all of them. unbind reverses everything: it nulls the fields, detaches the
 * three click listeners and drops the target.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class HealthCareActivity_ViewBinding<T extends HealthCareActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners. The numbers in
   * the names are never read.
   */
  private View view2131297178;

  private View view2131297179;

  private View view2131297101;

  @UiThread
  public HealthCareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.msg_img, "field 'msgImg'", ImageView.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'msgLayout'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.startConnectShow = Utils.findRequiredViewAsType(source, R.id.start_connect_show, "field 'startConnectShow'", TextView.class);
    // A single lookup serves both the field and the click listener, so the same View object
    // receives both.
    view = Utils.findRequiredView(source, R.id.start_connect_tv, "field 'startConnectTv' and method 'onClick'");
    target.startConnectTv = Utils.castView(view, R.id.start_connect_tv, "field 'startConnectTv'", TextView.class);
    view2131297178 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, then passes the
    // clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xueYaTv = Utils.findRequiredViewAsType(source, R.id.xue_ya_tv, "field 'xueYaTv'", TextView.class);
    target.xueYangTv = Utils.findRequiredViewAsType(source, R.id.xue_yang_tv, "field 'xueYangTv'", TextView.class);
    target.xinLvTv = Utils.findRequiredViewAsType(source, R.id.xin_lv_tv, "field 'xinLvTv'", TextView.class);
    target.huXiTv = Utils.findRequiredViewAsType(source, R.id.hu_xi_tv, "field 'huXiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_test_tv, "field 'startTestTv' and method 'onClick'");
    target.startTestTv = Utils.castView(view, R.id.start_test_tv, "field 'startTestTv'", TextView.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.heart_rate = Utils.findRequiredViewAsType(source, R.id.heart_rate, "field 'heart_rate'", LinearLayout.class);
    target.breath_rate = Utils.findRequiredViewAsType(source, R.id.breath_rate, "field 'breath_rate'", LinearLayout.class);
    target.blood_oxygen = Utils.findRequiredViewAsType(source, R.id.blood_oxygen, "field 'blood_oxygen'", LinearLayout.class);
    target.blood_pressure = Utils.findRequiredViewAsType(source, R.id.blood_pressure, "field 'blood_pressure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.s_connect_tv, "field 'sConnectTv' and method 'onClick'");
    target.sConnectTv = Utils.castView(view, R.id.s_connect_tv, "field 'sConnectTv'", TextView.class);
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showTitle = null;
    target.back_img = null;
    target.rightImg = null;
    target.rightLayout = null;
    target.msgImg = null;
    target.msgLayout = null;
    target.timeTv = null;
    target.startConnectShow = null;
    target.startConnectTv = null;
    target.xueYaTv = null;
    target.xueYangTv = null;
    target.xinLvTv = null;
    target.huXiTv = null;
    target.startTestTv = null;
    target.heart_rate = null;
    target.breath_rate = null;
    target.blood_oxygen = null;
    target.blood_pressure = null;
    target.sConnectTv = null;

    // Each listener captures target, so clearing them keeps the views from holding the activity.
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;

    this.target = null;
  }
}
