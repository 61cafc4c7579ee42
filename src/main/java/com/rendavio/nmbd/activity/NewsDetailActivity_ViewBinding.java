/*
 * Uses ButterKnife to bind NewsDetailActivity's view fields to its layout. The constructor looks
 * up six required views by id: the audit-user and view-count texts, the praise icon and text, the
 * detail WebView and the enclosing LinearLayout. It assigns each to the target's field and fails
 * if any id is missing or has another type. unbind drops the target and nulls every field, so the
 * activity no longer holds its views. A second call throws IllegalStateException because the
 * target is already null.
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

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.auditUserTv = Utils.findRequiredViewAsType(source, R.id.audit_user_tv, "field 'auditUserTv'", TextView.class);
    target.viewCountTv = Utils.findRequiredViewAsType(source, R.id.viewCount_tv, "field 'viewCountTv'", TextView.class);
    target.praiseIv = Utils.findRequiredViewAsType(source, R.id.praise_iv, "field 'praiseIv'", ImageView.class);
    target.praiseTv = Utils.findRequiredViewAsType(source, R.id.praise_tv, "field 'praiseTv'", TextView.class);
    target.newsDetailWv = Utils.findRequiredViewAsType(source, R.id.news_detail_wv, "field 'newsDetailWv'", WebView.class);
    target.newsDetail = Utils.findRequiredViewAsType(source, R.id.news_detail, "field 'newsDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auditUserTv = null;
    target.viewCountTv = null;
    target.praiseIv = null;
    target.praiseTv = null;
    target.newsDetailWv = null;
    target.newsDetail = null;
  }
}
