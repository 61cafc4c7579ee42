/*
 * Butter Knife view binding for EduDetailActivity. The constructor finds six views in the given
 * root: three text views, an image view, a WebView and a linear layout. It assigns each one to the
 * field of the same name on the activity. unbind sets those fields to null and then clears its own
 * reference to the activity.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class EduDetailActivity_ViewBinding<T extends EduDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EduDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // requested class, and names the field in its message.
    target.auditUserTv = Utils.findRequiredViewAsType(source, R.id.audit_user_tv, "field 'auditUserTv'", TextView.class);
    target.viewCountTv = Utils.findRequiredViewAsType(source, R.id.viewCount_tv, "field 'viewCountTv'", TextView.class);
    target.praiseIv = Utils.findRequiredViewAsType(source, R.id.praise_iv, "field 'praiseIv'", ImageView.class);
    target.praiseTv = Utils.findRequiredViewAsType(source, R.id.praise_tv, "field 'praiseTv'", TextView.class);
    // The WebView is bound like any other view; no settings are applied here.
    target.newsDetailWv = Utils.findRequiredViewAsType(source, R.id.news_detail_wv, "field 'newsDetailWv'", WebView.class);
    target.newsDetail = Utils.findRequiredViewAsType(source, R.id.news_detail, "field 'newsDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.auditUserTv = null;
    target.viewCountTv = null;
    target.praiseIv = null;
    target.praiseTv = null;
    target.newsDetailWv = null;
    target.newsDetail = null;

    // After this, the binding holds no reference to the activity.
    this.target = null;
  }
}
