/*
 * Binds the three step ImageViews of ThreeStepFragment, wires their clicks to its onClick, and
 * undoes both in unbind. For each view, the constructor looks it up in source, casts it into the
 * target's field, keeps its own reference, and attaches a DebouncingOnClickListener that forwards
 * to target.onClick. unbind clears the target fields, detaches each listener and drops every
 * reference, so a second call throws.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ThreeStepFragment_ViewBinding<T extends ThreeStepFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still detach the listener from the first view after the target's field
   * has been nulled.
   */
  private View view2131296625;

  private View view2131297129;

  private View view2131297278;

  @UiThread
  public ThreeStepFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description names both the
    // field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.first, "field 'first' and method 'onClick'");
    target.first = Utils.castView(view, R.id.first, "field 'first'", ImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seconde, "field 'seconde' and method 'onClick'");
    target.seconde = Utils.castView(view, R.id.seconde, "field 'seconde'", ImageView.class);
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "field 'third' and method 'onClick'");
    target.third = Utils.castView(view, R.id.third, "field 'third'", ImageView.class);
    view2131297278 = view;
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
    // A null target means unbind already ran, so a repeated call throws rather than touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.first = null;
    target.seconde = null;
    target.third = null;

    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;

    this.target = null;
  }
}
