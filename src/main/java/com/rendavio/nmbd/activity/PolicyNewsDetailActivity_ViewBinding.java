/*
 * Binds six views of PolicyNewsDetailActivity into its fields: author and view-count text, a
 * praise icon and count, a WebView and a LinearLayout. Each lookup is required and typed, so a
 * missing id or a view of another class fails at bind time. unbind nulls all six fields and then
 * the target, and a further call throws IllegalStateException.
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

public class PolicyNewsDetailActivity_ViewBinding<T extends PolicyNewsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PolicyNewsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.auditUserTv = Utils.findRequiredViewAsType(source, R.id.audit_user_tv, "field 'auditUserTv'", TextView.class);
    target.viewCountTv = Utils.findRequiredViewAsType(source, R.id.viewCount_tv, "field 'viewCountTv'", TextView.class);
    // Checked as an ImageView, unlike the TextViews around it; a layout that used another view
    // class for praise_iv would fail here.
    target.praiseIv = Utils.findRequiredViewAsType(source, R.id.praise_iv, "field 'praiseIv'", ImageView.class);
    target.praiseTv = Utils.findRequiredViewAsType(source, R.id.praise_tv, "field 'praiseTv'", TextView.class);
    target.newsDetailWv = Utils.findRequiredViewAsType(source, R.id.news_detail_wv, "field 'newsDetailWv'", WebView.class);
    target.newsDetail = Utils.findRequiredViewAsType(source, R.id.news_detail, "field 'newsDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings are gone, so repeating unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.auditUserTv = null;
    target.viewCountTv = null;
    target.praiseIv = null;
    target.praiseTv = null;
    target.newsDetailWv = null;
    target.newsDetail = null;

    this.target = null;
  }
}
