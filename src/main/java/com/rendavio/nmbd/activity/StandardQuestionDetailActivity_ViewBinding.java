package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the answer list, title, department label and commit button of
 * StandardQuestionDetailActivity.
 */
public class StandardQuestionDetailActivity_ViewBinding<T extends StandardQuestionDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StandardQuestionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.data_statistics_lv = Utils.findRequiredViewAsType(source, R.id.data_statistics_lv, "field 'data_statistics_lv'", ListView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.post_dpt = Utils.findRequiredViewAsType(source, R.id.post_dpt, "field 'post_dpt'", TextView.class);
    target.commit_btn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commit_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.data_statistics_lv = null;
    target.titleTv = null;
    target.post_dpt = null;
    target.commit_btn = null;

    this.target = null;
  }
}
