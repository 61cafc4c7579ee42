/*
 * Connects SetUpActivity's annotated fields and click handler to its inflated layout, and undoes
 * that on unbind. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the target. The four page rows and logout_tv also get a listener that forwards
 * to target.onClick. Each clickable view is kept in its own field so unbind can later detach its
 * listener; unbind then clears every target field, and a second unbind throws.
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

/**
 * The type parameter lets the bindings be applied to SetUpActivity or any subclass of it.
 */
public class SetUpActivity_ViewBinding<T extends SetUpActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are retained only so unbind can remove their listeners; the five fields hold
   * page_layout_1 to page_layout_4 and then logout_tv, in declaration order.
   */
  private View view2131296931;

  private View view2131296932;

  private View view2131296933;

  private View view2131296934;

  private View view2131296799;

  @UiThread
  public SetUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from source, so a layout missing any of these views fails at bind time.
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'msgLayout'", LinearLayout.class);
    // A row that is both a field and a click target is looked up once, cast for the field, and
    // given a DebouncingOnClickListener, which drops rapid repeat clicks and passes the rest to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.page_layout_1, "field 'pageLayout1' and method 'onClick'");
    target.pageLayout1 = Utils.castView(view, R.id.page_layout_1, "field 'pageLayout1'", LinearLayout.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_layout_2, "field 'pageLayout2' and method 'onClick'");
    target.pageLayout2 = Utils.castView(view, R.id.page_layout_2, "field 'pageLayout2'", LinearLayout.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressListNextIv = Utils.findRequiredViewAsType(source, R.id.address_list_next_iv, "field 'addressListNextIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.page_layout_3, "field 'pageLayout3' and method 'onClick'");
    target.pageLayout3 = Utils.castView(view, R.id.page_layout_3, "field 'pageLayout3'", LinearLayout.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.partyOrganizationNextIv = Utils.findRequiredViewAsType(source, R.id.party_organization_next_iv, "field 'partyOrganizationNextIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.page_layout_4, "field 'pageLayout4' and method 'onClick'");
    target.pageLayout4 = Utils.castView(view, R.id.page_layout_4, "field 'pageLayout4'", LinearLayout.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redIv = Utils.findRequiredViewAsType(source, R.id.red_iv, "field 'redIv'", ImageView.class);
    // logout_tv is only a click target, so it gets a listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.logout_tv, "method 'onClick'");
    view2131296799 = view;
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
    // target is cleared at the end of unbind, so a second call fails here instead of on the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showTitle = null;
    target.back_img = null;
    target.settingLayout = null;
    target.rightLayout = null;
    target.msgLayout = null;
    target.pageLayout1 = null;
    target.pageLayout2 = null;
    target.addressListNextIv = null;
    target.pageLayout3 = null;
    target.partyOrganizationNextIv = null;
    target.pageLayout4 = null;
    target.redIv = null;

    // Listeners are removed so these views no longer reach the target through the anonymous
    // classes after unbind.
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;

    this.target = null;
  }
}
