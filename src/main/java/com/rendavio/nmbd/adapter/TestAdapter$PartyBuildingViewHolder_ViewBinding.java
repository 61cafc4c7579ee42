/*
 * Wires the six view fields of a TestAdapter row holder to views found by id in a row, and nulls
 * them again in unbind. The constructor fills the fields, and unbind may run only once per binding
 * because it clears the stored target.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class TestAdapter$PartyBuildingViewHolder_ViewBinding<T extends TestAdapter.PartyBuildingViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public TestAdapter$PartyBuildingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view there has another type, so every id must stay in the row layout.
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.answered = Utils.findRequiredViewAsType(source, R.id.answered, "field 'answered'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.look_account_tv = Utils.findRequiredViewAsType(source, R.id.look_account_tv, "field 'look_account_tv'", TextView.class);
    // fine_line is fetched as a plain View, so any view type at that id is accepted.
    target.fine_line = Utils.findRequiredView(source, R.id.fine_line, "field 'fine_line'");
    target.bottom_line_tv = Utils.findRequiredViewAsType(source, R.id.bottom_line_tv, "field 'bottom_line_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time_tv = null;
    target.answered = null;
    target.title_tv = null;
    target.look_account_tv = null;
    target.fine_line = null;
    target.bottom_line_tv = null;

    this.target = null;
  }
}
