/*
 * Connects the publish screen's annotated view fields to the views in its layout, and clears them
 * again. The constructor looks up each id inside source, checks its type and stores it into the
 * target. unbind nulls every field and then the target itself, so it can run only once.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class PublishMeetingActivity_ViewBinding<T extends PublishMeetingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishMeetingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type, and the quoted field
    // name appears in the error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", EditText.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", EditText.class);
    target.dealTypeSp = Utils.findRequiredViewAsType(source, R.id.deal_type_sp, "field 'dealTypeSp'", Spinner.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.nameGv = Utils.findRequiredViewAsType(source, R.id.name_gv, "field 'nameGv'", GridView.class);
    target.upTv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'upTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.contentTv = null;
    target.dealTypeSp = null;
    target.addIv = null;
    target.nameGv = null;
    target.upTv = null;
    target.unitTv = null;

    // Clearing target last is what lets the null check above catch a repeated call.
    this.target = null;
  }
}
