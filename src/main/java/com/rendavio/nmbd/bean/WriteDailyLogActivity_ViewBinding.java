/*
 * Connects a WriteDailyLogActivity, or a subclass given as T, to its inflated layout. The
 * constructor looks up each required view under source, stores it in a field of target, and
 * attaches click handlers that forward to target.up(), target.upVideo() and target.Video(). The
 * three clicked views are also kept in private fields so unbind() can detach their listeners
 * later. unbind() undoes the constructor, and calling it a second time throws.
 */
package com.rendavio.nmbd.bean;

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

/**
 * The type parameter lets a subclass of the activity use this binding. Because target's fields are
 * assigned directly, every bound field on the activity must be visible from this package.
 */
public class WriteDailyLogActivity_ViewBinding<T extends WriteDailyLogActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). A null value here means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * The up_video_img view, held only so unbind() can remove its click listener.
   */
  private View view2131297381;

  /**
   * The up_tv view, held only so unbind() can remove its click listener.
   */
  private View view2131297380;

  /**
   * The ll view. It is bound only for its click, so no field on target receives it.
   */
  private View view2131296774;

  /**
   * Each Utils lookup throws IllegalStateException, with the quoted description in its message,
   * when the id is absent from source or the view is not of the given class. A layout missing any
   * of these ids therefore fails here instead of leaving a null field behind.
   */
  @UiThread
  public WriteDailyLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.areaNameTv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'areaNameTv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", EditText.class);
    target.cadreTotalEt = Utils.findRequiredViewAsType(source, R.id.cadre_total_et, "field 'cadreTotalEt'", EditText.class);
    target.cadrePresentEt = Utils.findRequiredViewAsType(source, R.id.cadre_present_et, "field 'cadrePresentEt'", EditText.class);
    target.reasonEt = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reasonEt'", EditText.class);
    target.record_name_et = Utils.findRequiredViewAsType(source, R.id.record_name_et, "field 'record_name_et'", EditText.class);
    target.village_name_et = Utils.findRequiredViewAsType(source, R.id.village_name_et, "field 'village_name_et'", EditText.class);
    target.weather_et = Utils.findRequiredViewAsType(source, R.id.weather_et, "field 'weather_et'", EditText.class);
    target.participate_people_et = Utils.findRequiredViewAsType(source, R.id.participate_people_et, "field 'participate_people_et'", EditText.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.addLv = Utils.findRequiredViewAsType(source, R.id.add_lv, "field 'addLv'", ListView.class);
    // Fetched untyped first because this one view is used three times: it is cast into upTv, saved
    // for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.up_tv, "field 'upTv' and method 'up'");
    target.upTv = Utils.castView(view, R.id.up_tv, "field 'upTv'", TextView.class);
    view2131297380 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // one, so rapid taps do not each call up(). The anonymous class captures the final target
    // parameter, which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.up();
      }
    });
    target.titleSp = Utils.findRequiredViewAsType(source, R.id.title_sp, "field 'titleSp'", Spinner.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.processImg = Utils.findRequiredViewAsType(source, R.id.process_img, "field 'processImg'", ProcessImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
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
    // The description names only the method, since ll fills no field on target.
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
    // A second unbind() lands here, because the last step below nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any code in the activity that reads these fields sees null rather than a stale
    // view.
    target.areaNameTv = null;
    target.name_tv = null;
    target.cadreTotalEt = null;
    target.cadrePresentEt = null;
    target.reasonEt = null;
    target.record_name_et = null;
    target.village_name_et = null;
    target.weather_et = null;
    target.participate_people_et = null;
    target.addIv = null;
    target.addLv = null;
    target.upTv = null;
    target.titleSp = null;
    target.gridView = null;
    target.processImg = null;
    target.llVideo = null;
    target.upVideoImg = null;
    target.set_time = null;
    target.set_time_tv = null;

    // Removing each listener drops the reference from the view back to target that the anonymous
    // listener holds.
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;

    // Done last, so the guard at the top rejects any later unbind().
    this.target = null;
  }
}
