/*
 * Connects the four text views of a file list row to a ViewHolder and releases them on unbind. The
 * constructor looks up format, title, number and date views by id in the row and casts each to
 * TextView; a missing id makes the lookup throw with the quoted field name. unbind nulls every
 * field and works once per binding.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ImportantFilesAdapter$ViewHolder_ViewBinding<T extends ImportantFilesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImportantFilesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.format_tv = Utils.findRequiredViewAsType(source, R.id.format_tv, "field 'format_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.format_tv = null;
    target.title_tv = null;
    target.num_tv = null;
    target.date_tv = null;

    this.target = null;
  }
}
