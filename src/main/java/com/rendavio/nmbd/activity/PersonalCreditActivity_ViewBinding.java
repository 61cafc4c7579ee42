/*
 * Binds PersonalCreditActivity's header text views and credit list from a source view, and sends
 * clicks on Detail_tv to the activity's onClick. Only Detail_tv gets a listener; it is kept in a
 * field so unbind() can remove it. After unbind() the target reference is null, and a second call
 * throws.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class PersonalCreditActivity_ViewBinding<T extends PersonalCreditActivity> implements Unbinder {
  protected T target;

  private View view2131296263;

  @UiThread
  public PersonalCreditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or its view has another class, so
    // layout mismatches show up at bind time.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
    target.ranking_tv = Utils.findRequiredViewAsType(source, R.id.ranking_tv, "field 'ranking_tv'", TextView.class);
    target.organization_name_tv = Utils.findRequiredViewAsType(source, R.id.organization_name_tv, "field 'organization_name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.period_tv = Utils.findRequiredViewAsType(source, R.id.period_tv, "field 'period_tv'", TextView.class);
    target.personal_credit_lv = Utils.findRequiredViewAsType(source, R.id.personal_credit_lv, "field 'personal_credit_lv'", PullToRefreshPinnedHeaderListView.class);
    // Detail_tv is looked up but not stored on the target, because the activity has no field for
    // it; the description names only the method.
    view = Utils.findRequiredView(source, R.id.Detail_tv, "method 'onClick'");
    view2131296263 = view;
    // The debouncing listener lets a rapid double tap start the detail screen only once.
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
    // A repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;
    target.area_name_tv = null;
    target.ranking_tv = null;
    target.organization_name_tv = null;
    target.time_tv = null;
    target.score_tv = null;
    target.period_tv = null;
    target.personal_credit_lv = null;

    // The listener holds the target, so it is removed before the field is dropped; otherwise the
    // view would keep the activity reachable.
    view2131296263.setOnClickListener(null);
    view2131296263 = null;

    this.target = null;
  }
}
