package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.ui.MonthDateView;

/**
 * Binds the month calendar, its captions and arrows and the five day-count labels of
 * JobStatusActivity.
 */
public class JobStatusActivity_ViewBinding<T extends JobStatusActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JobStatusActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.week_text, "field 'tvWeek'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'tvDate'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthDateView.class);
    target.workDaysTv = Utils.findRequiredViewAsType(source, R.id.work_days_tv, "field 'workDaysTv'", TextView.class);
    target.leaveDateTv = Utils.findRequiredViewAsType(source, R.id.leave_days_tv, "field 'leaveDateTv'", TextView.class);
    target.holidayDaysTv = Utils.findRequiredViewAsType(source, R.id.holiday_days_tv, "field 'holidayDaysTv'", TextView.class);
    target.trainDaysTv = Utils.findRequiredViewAsType(source, R.id.train_days_tv, "field 'trainDaysTv'", TextView.class);
    target.businessDaysTv = Utils.findRequiredViewAsType(source, R.id.business_days_tv, "field 'businessDaysTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.ivRight = null;
    target.tvWeek = null;
    target.tvDate = null;
    target.tvToday = null;
    target.monthDateView = null;
    target.workDaysTv = null;
    target.leaveDateTv = null;
    target.holidayDaysTv = null;
    target.trainDaysTv = null;
    target.businessDaysTv = null;

    this.target = null;
  }
}
