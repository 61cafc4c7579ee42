/*
 * Connects a WriteFolkDiaryActivity, or subclass T, to its layout by looking up each required view
 * under source and storing it on target. Clicks on up_video_img, up_tv and ll are forwarded to
 * target.upVideo(), target.up() and target.Video(). Those three views are kept in private fields
 * so unbind() can detach their listeners. unbind() clears every field it set on target, and it
 * refuses to run twice.
 */
package com.rendavio.nmbd.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.ui.NoScrollGridView;
import com.rendavio.nmbd.ui.ProcessImageView;

/**
 * Because fields are written straight onto target, each bound field of the activity must be
 * accessible from this package.
 */
public class WriteFolkDiaryActivity_ViewBinding<T extends WriteFolkDiaryActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null marks the binding as cleared.
   */
  protected T target;

  /**
   * The up_video_img view, retained only so unbind() can clear its listener.
   */
  private View view2131297381;

  /**
   * The up_tv view, retained only so unbind() can clear its listener.
   */
  private View view2131297380;

  /**
   * The ll view, retained for its listener alone; target has no field for it.
   */
  private View view2131296774;

  /**
   * A missing id or a view of the wrong class makes the Utils calls throw IllegalStateException,
   * naming the quoted field. Construction then fails instead of leaving a null field.
   */
  @UiThread
  public WriteFolkDiaryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each view that is both stored on target and given a listener.
    View view;
    target.week_et = Utils.findRequiredViewAsType(source, R.id.week_et, "field 'week_et'", EditText.class);
    target.weather_et = Utils.findRequiredViewAsType(source, R.id.weather_et, "field 'weather_et'", EditText.class);
    target.work_log_et = Utils.findRequiredViewAsType(source, R.id.work_log_et, "field 'work_log_et'", EditText.class);
    target.address_et = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'address_et'", EditText.class);
    target.village_et = Utils.findRequiredViewAsType(source, R.id.village_et, "field 'village_et'", EditText.class);
    target.recorder_et = Utils.findRequiredViewAsType(source, R.id.recorder_et, "field 'recorder_et'", EditText.class);
    target.reason_et = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reason_et'", EditText.class);
    target.result_et = Utils.findRequiredViewAsType(source, R.id.result_et, "field 'result_et'", EditText.class);
    target.advice_et = Utils.findRequiredViewAsType(source, R.id.advice_et, "field 'advice_et'", EditText.class);
    target.process_et = Utils.findRequiredViewAsType(source, R.id.process_et, "field 'process_et'", EditText.class);
    target.participate_et = Utils.findRequiredViewAsType(source, R.id.participate_et, "field 'participate_et'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.processImg = Utils.findRequiredViewAsType(source, R.id.process_img, "field 'processImg'", ProcessImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    // Looked up once, untyped, then cast for the field, so the same instance gets the listener and
    // is remembered for unbind().
    view = Utils.findRequiredView(source, R.id.up_video_img, "field 'upVideoImg' and method 'upVideo'");
    target.upVideoImg = Utils.castView(view, R.id.up_video_img, "field 'upVideoImg'", ImageView.class);
    view2131297381 = view;
    // The debouncing listener suppresses clicks until it re-enables itself, so quick repeated taps
    // do not each start upVideo(). It captures target, which keeps the activity reachable from the
    // view until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_tv, "field 'upTv' and method 'up'");
    target.upTv = Utils.castView(view, R.id.up_tv, "field 'upTv'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.up();
      }
    });
    target.set_time = Utils.findRequiredViewAsType(source, R.id.set_time, "field 'set_time'", Button.class);
    target.set_time_tv = Utils.findRequiredViewAsType(source, R.id.set_time_tv, "field 'set_time_tv'", TextView.class);
    // gridType is a second NoScrollGridView, separate from gridView.
    target.gridType = Utils.findRequiredViewAsType(source, R.id.grid_type, "field 'gridType'", NoScrollGridView.class);
    // Only a click handler is bound here, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.ll, "method 'Video'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Video();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind(), since this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled, so the activity no longer points at these
    // views.
    target.week_et = null;
    target.weather_et = null;
    target.work_log_et = null;
    target.address_et = null;
    target.village_et = null;
    target.recorder_et = null;
    target.reason_et = null;
    target.result_et = null;
    target.advice_et = null;
    target.process_et = null;
    target.participate_et = null;
    target.gridView = null;
    target.processImg = null;
    target.llVideo = null;
    target.upVideoImg = null;
    target.upTv = null;
    target.set_time = null;
    target.set_time_tv = null;
    target.gridType = null;

    // Detaching each listener releases the view's hold on target through the captured anonymous
    // class.
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;

    // Set last so the check above catches any later call.
    this.target = null;
  }
}
