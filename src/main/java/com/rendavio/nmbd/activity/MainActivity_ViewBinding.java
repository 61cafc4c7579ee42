/*
 * Wires MainActivity's tab bar, title bar and message icons to the layout, and routes six of them
 * to MainActivity.onClick. Each field is found by id and must exist with the declared type, or
 * construction fails. The six clickable views get a debouncing listener that passes the clicked
 * view to onClick, which can tell them apart by view id. Those views are also kept in fields so
 * unbind can remove the listeners. unbind nulls every field and listener, and a second call
 * throws.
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
import com.rendavio.nmbd.ui.ControlScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the five click-view fields
   * below.
   */
  private View tab1LlClickView;

  private View tab2LlClickView;

  private View tab3LlClickView;

  private View tab4LlClickView;

  private View leaderMsgImgClickView;

  private View msgImgClickView;

  /**
   * target is final so the anonymous listeners can call target.onClick.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", ImageView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", ImageView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", ImageView.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", ImageView.class);
    target.tab1Txt = Utils.findRequiredViewAsType(source, R.id.tab1_txt, "field 'tab1Txt'", TextView.class);
    target.tab2Txt = Utils.findRequiredViewAsType(source, R.id.tab2_txt, "field 'tab2Txt'", TextView.class);
    target.tab3Txt = Utils.findRequiredViewAsType(source, R.id.tab3_txt, "field 'tab3Txt'", TextView.class);
    target.tab4Txt = Utils.findRequiredViewAsType(source, R.id.tab4_txt, "field 'tab4Txt'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ControlScrollViewPager.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed for the listener and the click-view field.
    view = Utils.findRequiredView(source, R.id.tab1_ll, "field 'tab1Ll' and method 'onClick'");
    target.tab1Ll = Utils.castView(view, R.id.tab1_ll, "field 'tab1Ll'", LinearLayout.class);
    tab1LlClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2_ll, "field 'tab2Ll' and method 'onClick'");
    target.tab2Ll = Utils.castView(view, R.id.tab2_ll, "field 'tab2Ll'", LinearLayout.class);
    tab2LlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3_ll, "field 'tab3Ll' and method 'onClick'");
    target.tab3Ll = Utils.castView(view, R.id.tab3_ll, "field 'tab3Ll'", LinearLayout.class);
    tab3LlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4_ll, "field 'tab4Ll' and method 'onClick'");
    target.tab4Ll = Utils.castView(view, R.id.tab4_ll, "field 'tab4Ll'", LinearLayout.class);
    tab4LlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // msgLayout is bound but gets no listener.
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'msgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.leader_msg_img, "field 'leaderMsgImg' and method 'onClick'");
    target.leaderMsgImg = Utils.castView(view, R.id.leader_msg_img, "field 'leaderMsgImg'", ImageView.class);
    leaderMsgImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_img, "field 'msgImg' and method 'onClick'");
    target.msgImg = Utils.castView(view, R.id.msg_img, "field 'msgImg'", ImageView.class);
    msgImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remindTv = Utils.findRequiredViewAsType(source, R.id.remind_tv, "field 'remindTv'", TextView.class);
    // The Zangyu fields are plain text views with no click handling.
    target.showTitleZangyu = Utils.findRequiredViewAsType(source, R.id.show_title_zangyu, "field 'showTitleZangyu'", TextView.class);
    target.tab1TxtZangyu = Utils.findRequiredViewAsType(source, R.id.tab1_txt_zangyu, "field 'tab1TxtZangyu'", TextView.class);
    target.tab2TxtZangyu = Utils.findRequiredViewAsType(source, R.id.tab2_txt_zangyu, "field 'tab2TxtZangyu'", TextView.class);
    target.tab3TxtZangyu = Utils.findRequiredViewAsType(source, R.id.tab3_txt_zangyu, "field 'tab3TxtZangyu'", TextView.class);
    target.tab4TxtZangyu = Utils.findRequiredViewAsType(source, R.id.tab4_txt_zangyu, "field 'tab4TxtZangyu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab1Txt = null;
    target.tab2Txt = null;
    target.tab3Txt = null;
    target.tab4Txt = null;
    target.backImg = null;
    target.showTitle = null;
    target.viewpager = null;
    target.rightLayout = null;
    target.rightImg = null;
    target.tab1Ll = null;
    target.tab2Ll = null;
    target.tab3Ll = null;
    target.tab4Ll = null;
    target.msgLayout = null;
    target.leaderMsgImg = null;
    target.msgImg = null;
    target.remindTv = null;
    target.showTitleZangyu = null;
    target.tab1TxtZangyu = null;
    target.tab2TxtZangyu = null;
    target.tab3TxtZangyu = null;
    target.tab4TxtZangyu = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    tab1LlClickView.setOnClickListener(null);
    tab1LlClickView = null;
    tab2LlClickView.setOnClickListener(null);
    tab2LlClickView = null;
    tab3LlClickView.setOnClickListener(null);
    tab3LlClickView = null;
    tab4LlClickView.setOnClickListener(null);
    tab4LlClickView = null;
    leaderMsgImgClickView.setOnClickListener(null);
    leaderMsgImgClickView = null;
    msgImgClickView.setOnClickListener(null);
    msgImgClickView = null;

    // Cleared last, after every field and listener that refers to it has been released.
    this.target = null;
  }
}
