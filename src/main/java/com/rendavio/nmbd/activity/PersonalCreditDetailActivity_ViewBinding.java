/*
 * Binds the eight views of PersonalCreditDetailActivity into its fields and clears them again. The
 * constructor looks each id up under source with a required, typed lookup that fails at once if a
 * view is missing or has the wrong class. unbind nulls every field and then the target, so calling
 * it a second time throws IllegalStateException.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class PersonalCreditDetailActivity_ViewBinding<T extends PersonalCreditDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what unbind checks to reject a
   * second call.
   */
  protected T target;

  @UiThread
  public PersonalCreditDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
    target.ranking_tv = Utils.findRequiredViewAsType(source, R.id.ranking_tv, "field 'ranking_tv'", TextView.class);
    target.organization_name_tv = Utils.findRequiredViewAsType(source, R.id.organization_name_tv, "field 'organization_name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.period_tv = Utils.findRequiredViewAsType(source, R.id.period_tv, "field 'period_tv'", TextView.class);
    // The field name differs from the layout id personal_credit_detail_lv; the string names the
    // field so that a lookup failure points at it.
    target.personal_credit_lv = Utils.findRequiredViewAsType(source, R.id.personal_credit_detail_lv, "field 'personal_credit_lv'", PullToRefreshPinnedHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;
    target.area_name_tv = null;
    target.ranking_tv = null;
    target.organization_name_tv = null;
    target.time_tv = null;
    target.score_tv = null;
    target.period_tv = null;
    target.personal_credit_lv = null;

    this.target = null;
  }
}
