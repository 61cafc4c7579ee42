package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the ExperienceSunViewHolder fields by id. A missing view or wrong type fails the binding.
 * fine_line is bound as a plain View.
 */
public class ExperienceSunAdapter$ExperienceSunViewHolder_ViewBinding<T extends ExperienceSunAdapter.ExperienceSunViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExperienceSunAdapter$ExperienceSunViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title_iv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'title_iv'", ImageView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.fine_line = Utils.findRequiredView(source, R.id.fine_line, "field 'fine_line'");
    target.bottom_line_tv = Utils.findRequiredViewAsType(source, R.id.bottom_line_tv, "field 'bottom_line_tv'", TextView.class);
    target.look_account_tv = Utils.findRequiredViewAsType(source, R.id.look_account_tv, "field 'look_account_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only the first unbind succeeds, and any later call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_iv = null;
    target.time_tv = null;
    target.title_tv = null;
    target.fine_line = null;
    target.bottom_line_tv = null;
    target.look_account_tv = null;

    // Nulling target last records that the bindings have been released.
    this.target = null;
  }
}
