/*
 * Binds ReportTypeActivity's spinner, submit view and date view, and routes clicks on the submit
 * view to the activity's up method. unbind clears the fields, removes that click listener and may
 * run only once.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ReportTypeActivity_ViewBinding<T extends ReportTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.upTv so unbind can still remove the click listener after that field is
   * nulled.
   */
  private View upTvView;

  @UiThread
  public ReportTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleSp = Utils.findRequiredViewAsType(source, R.id.title_sp, "field 'titleSp'", Spinner.class);
    // The view is found once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.up_tv, "field 'upTv' and method 'up'");
    target.upTv = Utils.castView(view, R.id.up_tv, "field 'upTv'", TextView.class);
    upTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which keeps
    // quick double taps from stacking confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.up();
      }
    });
    target.currentDateTv = Utils.findRequiredViewAsType(source, R.id.current_date_tv, "field 'currentDateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSp = null;
    target.upTv = null;
    target.currentDateTv = null;

    // Removing the listener stops later taps from calling up on the released activity.
    upTvView.setOnClickListener(null);
    upTvView = null;
  }
}
