package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the inputs and buttons of ResetPasswordActivity; the back icon (from the title bar) and
 * the three buttons send their clicks to target.onClick.
 */
public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131427664;

  private View view2131427665;

  private View view2131427585;

  private View view2131427504;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.user_et = Utils.findRequiredViewAsType(source, R.id.user_ed, "field 'user_et'", EditText.class);
    target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_ed, "field 'pwd_et'", EditText.class);
    target.re_input_word_et = Utils.findRequiredViewAsType(source, R.id.re_input_word_et, "field 're_input_word_et'", EditText.class);
    target.verify_code_et = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verify_code_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'getVerify_code_btn' and method 'onClick'");
    target.getVerify_code_btn = Utils.castView(view, R.id.btn_get_verify_code, "field 'getVerify_code_btn'", Button.class);
    view2131427664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'onClick'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    view2131427665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    view2131427585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131427504 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_et = null;
    target.pwd_et = null;
    target.re_input_word_et = null;
    target.verify_code_et = null;
    target.getVerify_code_btn = null;
    target.cancel_btn = null;
    target.login_btn = null;
    target.top_layout = null;

    view2131427664.setOnClickListener(null);
    view2131427664 = null;
    view2131427665.setOnClickListener(null);
    view2131427665 = null;
    view2131427585.setOnClickListener(null);
    view2131427585 = null;
    view2131427504.setOnClickListener(null);
    view2131427504 = null;

    this.target = null;
  }
}
