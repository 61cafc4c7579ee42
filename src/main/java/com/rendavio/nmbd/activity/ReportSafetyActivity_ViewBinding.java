/*
 * Fills the fourteen @BindView fields of ReportSafetyActivity by looking up each id in the source
 * view and casting it to the field's type, and sets them back to null on unbind. ButterKnife.bind
 * in onCreate is what constructs it, after setContentView has inflated the layout.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ReportSafetyActivity_ViewBinding<T extends ReportSafetyActivity> implements Unbinder {
  /**
   * Keeps a reference to the activity so unbind can clear its fields; it is null once unbind has
   * run.
   */
  protected T target;

  @UiThread
  public ReportSafetyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type. The quoted field name is used in that error message.
    target.showFirstname = Utils.findRequiredViewAsType(source, R.id.text_firstname, "field 'showFirstname'", TextView.class);
    target.showWorkplace = Utils.findRequiredViewAsType(source, R.id.text_workplace, "field 'showWorkplace'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    // iv_call_safe is bound as a TextView; the activity only sets its background, click listener
    // and clickable flag.
    target.ivCallSafe = Utils.findRequiredViewAsType(source, R.id.iv_call_safe, "field 'ivCallSafe'", TextView.class);
    target.rbOpen = Utils.findRequiredViewAsType(source, R.id.rb_open, "field 'rbOpen'", RadioButton.class);
    target.rbBeidou = Utils.findRequiredViewAsType(source, R.id.rb_beidou, "field 'rbBeidou'", RadioButton.class);
    target.rgConnect = Utils.findRequiredViewAsType(source, R.id.rg_connect, "field 'rgConnect'", RadioGroup.class);
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the end of the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected, but any later access to them from the
    // activity would throw NullPointerException.
    target.showFirstname = null;
    target.showWorkplace = null;
    target.backImg = null;
    target.ivCallSafe = null;
    target.rbOpen = null;
    target.rbBeidou = null;
    target.rgConnect = null;
    target.rbNormal = null;
    target.rbOther = null;
    target.rgType = null;
    target.createTime = null;
    target.type = null;
    target.location = null;
    target.tv = null;

    this.target = null;
  }
}
