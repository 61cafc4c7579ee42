/*
 * Connects a WriteSinkDailyLogActivity, or subclass T, to its layout. The constructor looks up
 * every required view under source, assigns it to a field on target, and wires clicks on up_tv,
 * up_video_img and ll to target.up(), target.upVideo() and target.Video(). The three clicked views
 * are also stored here, because unbind() needs them to remove their listeners. unbind() nulls all
 * twenty-four view fields it filled and then the target, so it can succeed only once.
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
 * Writes target's fields directly, so those fields must be reachable from this package and must
 * not be private.
 */
public class WriteSinkDailyLogActivity_ViewBinding<T extends WriteSinkDailyLogActivity> implements Unbinder {
  /**
   * Assigned by the constructor. unbind() sets it to null, which later calls treat as already
   * cleared.
   */
  protected T target;

  /**
   * The up_tv view, kept only for removing its listener in unbind().
   */
  private View view2131297380;

  /**
   * The up_video_img view, kept only for removing its listener in unbind().
   */
  private View view2131297381;

  /**
   * The ll view. It has a listener but no matching field on target.
   */
  private View view2131296774;

  /**
   * If any id is absent from source or names a view of another class, the Utils call throws
   * IllegalStateException quoting the field description. The activity then fails at bind time
   * instead of holding a null field.
   */
  @UiThread
  public WriteSinkDailyLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Shared holder for the views that are both assigned to target and given a click listener.
    View view;
    target.cadreTotalEt = Utils.findRequiredViewAsType(source, R.id.cadre_total_et, "field 'cadreTotalEt'", EditText.class);
    target.cadrePresentEt = Utils.findRequiredViewAsType(source, R.id.cadre_present_et, "field 'cadrePresentEt'", EditText.class);
    target.reasonEt = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reasonEt'", EditText.class);
    target.record_name_et = Utils.findRequiredViewAsType(source, R.id.record_name_et, "field 'record_name_et'", EditText.class);
    target.village_name_et = Utils.findRequiredViewAsType(source, R.id.village_name_et, "field 'village_name_et'", EditText.class);
    target.weather_et = Utils.findRequiredViewAsType(source, R.id.weather_et, "field 'weather_et'", EditText.class);
    // Found once without a type, then cast for upTv, so the listener and the stored reference
    // apply to that same instance.
    view = Utils.findRequiredView(source, R.id.up_tv, "field 'upTv' and method 'up'");
    target.upTv = Utils.castView(view, R.id.up_tv, "field 'upTv'", TextView.class);
    view2131297380 = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself after handling one, so a
    // burst of taps does not run up() for each. Its anonymous class captures target, so the view
    // keeps the activity reachable until unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.up();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.processImg = Utils.findRequiredViewAsType(source, R.id.process_img, "field 'processImg'", ProcessImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    // Same pattern as up_tv: one lookup feeds the upVideoImg field, the stored reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.up_video_img, "field 'upVideoImg' and method 'upVideo'");
    target.upVideoImg = Utils.castView(view, R.id.up_video_img, "field 'upVideoImg'", ImageView.class);
    view2131297381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upVideo();
      }
    });
    target.set_time = Utils.findRequiredViewAsType(source, R.id.set_time, "field 'set_time'", Button.class);
    target.set_time_tv = Utils.findRequiredViewAsType(source, R.id.set_time_tv, "field 'set_time_tv'", TextView.class);
    // Three parallel groups follow, each a responsible person, work status and work difficulties
    // field. The first group has no suffix and the others end in 2 and 3, and each field maps to
    // the id with the same suffix.
    target.responsiblePerson = Utils.findRequiredViewAsType(source, R.id.responsible_person, "field 'responsiblePerson'", EditText.class);
    target.workStatus = Utils.findRequiredViewAsType(source, R.id.work_status, "field 'workStatus'", EditText.class);
    target.workDifficulties = Utils.findRequiredViewAsType(source, R.id.work_difficulties, "field 'workDifficulties'", EditText.class);
    target.responsiblePerson2 = Utils.findRequiredViewAsType(source, R.id.responsible_person2, "field 'responsiblePerson2'", EditText.class);
    target.workStatus2 = Utils.findRequiredViewAsType(source, R.id.work_status2, "field 'workStatus2'", EditText.class);
    target.workDifficulties2 = Utils.findRequiredViewAsType(source, R.id.work_difficulties2, "field 'workDifficulties2'", EditText.class);
    target.responsiblePerson3 = Utils.findRequiredViewAsType(source, R.id.responsible_person3, "field 'responsiblePerson3'", EditText.class);
    target.workStatus3 = Utils.findRequiredViewAsType(source, R.id.work_status3, "field 'workStatus3'", EditText.class);
    target.workDifficulties3 = Utils.findRequiredViewAsType(source, R.id.work_difficulties3, "field 'workDifficulties3'", EditText.class);
    // Two single fields close the list. Like the rest, they are required, so a layout lacking
    // either id fails the constructor.
    target.otherWorkStatus = Utils.findRequiredViewAsType(source, R.id.other_work_status, "field 'otherWorkStatus'", EditText.class);
    target.leaderCheckStatus = Utils.findRequiredViewAsType(source, R.id.leader_check_status, "field 'leaderCheckStatus'", EditText.class);
    // Only a method is bound to ll, which is why the description mentions no field.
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
    // Reached on a second call, because the final step below nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field the constructor set, including all three responsible person, work status
    // and work difficulties groups.
    target.cadreTotalEt = null;
    target.cadrePresentEt = null;
    target.reasonEt = null;
    target.record_name_et = null;
    target.village_name_et = null;
    target.weather_et = null;
    target.upTv = null;
    target.gridView = null;
    target.processImg = null;
    target.llVideo = null;
    target.upVideoImg = null;
    target.set_time = null;
    target.set_time_tv = null;
    target.responsiblePerson = null;
    target.workStatus = null;
    target.workDifficulties = null;
    target.responsiblePerson2 = null;
    target.workStatus2 = null;
    target.workDifficulties2 = null;
    target.responsiblePerson3 = null;
    target.workStatus3 = null;
    target.workDifficulties3 = null;
    target.otherWorkStatus = null;
    target.leaderCheckStatus = null;

    // Clearing the listeners removes the views' references to target through the captured
    // anonymous classes.
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;

    // Done last, so the guard at the top rejects any repeat call.
    this.target = null;
  }
}
