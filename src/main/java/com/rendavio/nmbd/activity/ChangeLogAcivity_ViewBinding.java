/*
 * Binds the ChangeLogAcivity target's view fields to views found in a source view and wires three
 * click handlers, then undoes all of it in unbind. The constructor looks up each view by resource
 * id, casts it to the declared widget type and assigns it to the target's field. For the three
 * clickable views it also keeps the view in a private field so its listener can be removed later.
 * unbind may run once after construction: it nulls every target field, detaches the three
 * listeners and finally clears the target reference.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.ui.NoScrollGridView;
import com.rendavio.nmbd.ui.ProcessImageView;

public class ChangeLogAcivity_ViewBinding<T extends ChangeLogAcivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Views kept only so unbind can remove the click listeners set on them.
   */
  private View upTvClickable;

  private View upVideoImgClickable;

  private View llClickable;

  @UiThread
  public ChangeLogAcivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is missing from source or
    // the view has a different type, so a layout mismatch surfaces at bind time instead of as a
    // later null.
    target.record_name_et = Utils.findRequiredViewAsType(source, R.id.record_name_et, "field 'record_name_et'", EditText.class);
    target.village_name_et = Utils.findRequiredViewAsType(source, R.id.village_name_et, "field 'village_name_et'", EditText.class);
    target.weather_et = Utils.findRequiredViewAsType(source, R.id.weather_et, "field 'weather_et'", EditText.class);
    target.set_time_tv = Utils.findRequiredViewAsType(source, R.id.set_time_tv, "field 'set_time_tv'", TextView.class);
    target.set_time = Utils.findRequiredViewAsType(source, R.id.set_time, "field 'set_time'", Button.class);
    target.cadre_total_et = Utils.findRequiredViewAsType(source, R.id.cadre_total_et, "field 'cadre_total_et'", EditText.class);
    target.cadre_present_et = Utils.findRequiredViewAsType(source, R.id.cadre_present_et, "field 'cadre_present_et'", EditText.class);
    View view;
    // Fetched as a plain View first because this one view serves both the upTv field and the click
    // handler; the typed cast follows separately.
    view = Utils.findRequiredView(source, R.id.up_tv, "field 'upTv' and method 'up'");
    target.upTv = Utils.castView(view, R.id.up_tv, "field 'upTv'", TextView.class);
    upTvClickable = view;
    // DebouncingOnClickListener passes clicks to doClick while suppressing rapid repeats, so each
    // accepted tap calls target.up().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.up();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.processImg = Utils.findRequiredViewAsType(source, R.id.process_img, "field 'processImg'", ProcessImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.up_video_img, "field 'upVideoImg' and method 'upVideo'");
    target.upVideoImg = Utils.castView(view, R.id.up_video_img, "field 'upVideoImg'", ImageView.class);
    upVideoImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upVideo();
      }
    });
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reason'", EditText.class);
    target.participatePeopleEt = Utils.findRequiredViewAsType(source, R.id.participate_people_et, "field 'participatePeopleEt'", EditText.class);
    target.titleSp = Utils.findRequiredViewAsType(source, R.id.title_sp, "field 'titleSp'", Spinner.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.addLv = Utils.findRequiredViewAsType(source, R.id.add_lv, "field 'addLv'", ListView.class);
    // Same pattern as upTv: the view bound to ll also routes clicks to target.Video().
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'Video'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", ImageView.class);
    llClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Video();
      }
    });
    target.areaNameTv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'areaNameTv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.record_name_et = null;
    target.village_name_et = null;
    target.weather_et = null;
    target.set_time_tv = null;
    target.set_time = null;
    target.cadre_total_et = null;
    target.cadre_present_et = null;
    target.upTv = null;
    target.gridView = null;
    target.processImg = null;
    target.llVideo = null;
    target.upVideoImg = null;
    target.reason = null;
    target.participatePeopleEt = null;
    target.titleSp = null;
    target.addIv = null;
    target.addLv = null;
    target.ll = null;
    target.areaNameTv = null;
    target.name_tv = null;

    // Listeners are detached before the references are dropped, since once these fields are null
    // the views can no longer be reached from here.
    upTvClickable.setOnClickListener(null);
    upTvClickable = null;
    upVideoImgClickable.setOnClickListener(null);
    upVideoImgClickable = null;
    llClickable.setOnClickListener(null);
    llClickable = null;

    // Cleared last so the guard above rejects any later unbind.
    this.target = null;
  }
}
