/*
 * Butter Knife view binding for DataStatisticsDetailActivity. The constructor looks up the four
 * header text views, the submit control and the item list in the given root view and assigns them
 * to the activity's fields. unbind sets each of those fields to null and drops the target, so it
 * may run only once.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class DataStatisticsDetailActivity_ViewBinding<T extends DataStatisticsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DataStatisticsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.begin_time = Utils.findRequiredViewAsType(source, R.id.begin_time, "field 'begin_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.post_dpt = Utils.findRequiredViewAsType(source, R.id.post_dpt, "field 'post_dpt'", TextView.class);
    // commit_btn is looked up as a TextView, matching the field's declared type, not as a Button.
    target.commit_btn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commit_btn'", TextView.class);
    target.data_statistics_lv = Utils.findRequiredViewAsType(source, R.id.data_statistics_lv, "field 'data_statistics_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.begin_time = null;
    target.end_time = null;
    target.post_dpt = null;
    target.commit_btn = null;
    target.data_statistics_lv = null;

    // Clearing target is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
