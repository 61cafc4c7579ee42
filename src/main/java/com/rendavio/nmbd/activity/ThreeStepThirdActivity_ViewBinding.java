/*
 * Finds the three image views of a ThreeStepThirdActivity and assigns them to its fields. It also
 * sends clicks on each of them to the activity's onClick through debouncing listeners. Each
 * clicked view is also kept here, so unbind can clear the activity's fields and detach every
 * listener. unbind may run only once per binding.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ThreeStepThirdActivity_ViewBinding<T extends ThreeStepThirdActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View firstClick;
  private View secondeClick;
  private View thirdClick;

  @UiThread
  public ThreeStepThirdActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast, because the same instance feeds both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.first, "field 'first' and method 'onClick'");
    target.first = Utils.castView(view, R.id.first, "field 'first'", ImageView.class);
    firstClick = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow one another in quick
    // succession, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seconde, "field 'seconde' and method 'onClick'");
    target.seconde = Utils.castView(view, R.id.seconde, "field 'seconde'", ImageView.class);
    secondeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "field 'third' and method 'onClick'");
    target.third = Utils.castView(view, R.id.third, "field 'third'", ImageView.class);
    thirdClick = view;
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
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.first = null;
    target.seconde = null;
    target.third = null;

    // Removing each listener drops the reference the anonymous listener holds to target.
    firstClick.setOnClickListener(null);
    firstClick = null;
    secondeClick.setOnClickListener(null);
    secondeClick = null;
    thirdClick.setOnClickListener(null);
    thirdClick = null;

    this.target = null;
  }
}
