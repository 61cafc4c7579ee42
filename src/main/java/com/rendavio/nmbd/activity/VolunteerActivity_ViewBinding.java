/*
 * Assigns the views of VolunteerActivity's layout to its fields and sends taps on the submit view
 * to up(). unbind undoes both, clearing the fields and the listener.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.ui.NoScrollGridView;

public class VolunteerActivity_ViewBinding<T extends VolunteerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View upTvView;

  @UiThread
  public VolunteerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.TextEt = Utils.findRequiredViewAsType(source, R.id.text_et, "field 'TextEt'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    View view;
    // The submit view is looked up once and serves both as the upTv field and as the click source.
    view = Utils.findRequiredView(source, R.id.up_tv, "field 'upTv' and method 'up'");
    target.upTv = Utils.castView(view, R.id.up_tv, "field 'upTv'", TextView.class);
    upTvView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling up(), which
    // starts a new upload each time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.up();
      }
    });
    target.unitEt = Utils.findRequiredViewAsType(source, R.id.unit_et, "field 'unitEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleEt = null;
    target.TextEt = null;
    target.gridView = null;
    target.upTv = null;
    target.unitEt = null;

    upTvView.setOnClickListener(null);
    upTvView = null;

    this.target = null;
  }
}
