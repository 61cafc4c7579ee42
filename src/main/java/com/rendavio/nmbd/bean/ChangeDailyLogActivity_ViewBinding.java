/*
 * Connects a ChangeDailyLogActivity to its layout. The constructor looks up each view by id in
 * source, casts it and stores it in the matching target field. It also hooks three views to the
 * target's up, upVideo and Video methods through debouncing click listeners. unbind reverses this:
 * it nulls every field, detaches the three listeners and then forgets the target, so the binding
 * can be cleared only once.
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

public class ChangeDailyLogActivity_ViewBinding<T extends ChangeDailyLogActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    protected T target;
    /**
     * Click views are kept so that unbind can remove their listeners after the target's fields are
     * nulled.
     */
    private View upTvClickView;
    private View upVideoImgClickView;
    private View llClickView;

    @UiThread
    public ChangeDailyLogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.cadreTotalEt = Utils.findRequiredViewAsType(source, R.id.cadre_total_et, "field 'cadreTotalEt'", EditText.class);
        target.cadrePresentEt = Utils.findRequiredViewAsType(source, R.id.cadre_present_et, "field 'cadrePresentEt'", EditText.class);
        target.reasonEt = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reasonEt'", EditText.class);
        target.record_name_et = Utils.findRequiredViewAsType(source, R.id.record_name_et, "field 'record_name_et'", EditText.class);
        target.village_name_et = Utils.findRequiredViewAsType(source, R.id.village_name_et, "field 'village_name_et'", EditText.class);
        target.weather_et = Utils.findRequiredViewAsType(source, R.id.weather_et, "field 'weather_et'", EditText.class);
        View view;
        // This view serves as both a field and a click target, so it is looked up once and then
        // cast separately.
        view = Utils.findRequiredView(source, R.id.up_tv, "field 'upTv' and method 'up'");
        target.upTv = Utils.castView(view, R.id.up_tv, "field 'upTv'", TextView.class);
        upTvClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls up() only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.up();
            }
        });
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
        target.processImg = Utils.findRequiredViewAsType(source, R.id.process_img, "field 'processImg'", ProcessImageView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.up_video_img, "field 'upVideoImg' and method 'upVideo'");
        target.upVideoImg = Utils.castView(view, R.id.up_video_img, "field 'upVideoImg'", ImageView.class);
        upVideoImgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upVideo();
            }
        });
        target.set_time = Utils.findRequiredViewAsType(source, R.id.set_time, "field 'set_time'", Button.class);
        target.set_time_tv = Utils.findRequiredViewAsType(source, R.id.set_time_tv, "field 'set_time_tv'", TextView.class);
        target.responsiblePerson = Utils.findRequiredViewAsType(source, R.id.responsible_person, "field 'responsiblePerson'", EditText.class);
        target.workStatus = Utils.findRequiredViewAsType(source, R.id.work_status, "field 'workStatus'", EditText.class);
        target.workDifficulties = Utils.findRequiredViewAsType(source, R.id.work_difficulties, "field 'workDifficulties'", EditText.class);
        target.responsiblePerson2 = Utils.findRequiredViewAsType(source, R.id.responsible_person2, "field 'responsiblePerson2'", EditText.class);
        target.workStatus2 = Utils.findRequiredViewAsType(source, R.id.work_status2, "field 'workStatus2'", EditText.class);
        target.workDifficulties2 = Utils.findRequiredViewAsType(source, R.id.work_difficulties2, "field 'workDifficulties2'", EditText.class);
        target.responsiblePerson3 = Utils.findRequiredViewAsType(source, R.id.responsible_person3, "field 'responsiblePerson3'", EditText.class);
        target.workStatus3 = Utils.findRequiredViewAsType(source, R.id.work_status3, "field 'workStatus3'", EditText.class);
        target.workDifficulties3 = Utils.findRequiredViewAsType(source, R.id.work_difficulties3, "field 'workDifficulties3'", EditText.class);
        target.otherWorkStatus = Utils.findRequiredViewAsType(source, R.id.other_work_status, "field 'otherWorkStatus'", EditText.class);
        target.leaderCheckStatus = Utils.findRequiredViewAsType(source, R.id.leader_check_status, "field 'leaderCheckStatus'", EditText.class);
        // R.id.ll is bound only for its click, which calls Video(); no field of the target holds
        // this view.
        view = Utils.findRequiredView(source, R.id.ll, "method 'Video'");
        llClickView = view;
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
        // Thrown when unbind has already run for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        upTvClickView.setOnClickListener(null);
        upTvClickView = null;
        upVideoImgClickView.setOnClickListener(null);
        upVideoImgClickView = null;
        llClickView.setOnClickListener(null);
        llClickView = null;

        this.target = null;
    }
}
