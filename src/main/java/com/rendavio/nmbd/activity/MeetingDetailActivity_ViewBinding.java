/*
 * Binds seventeen views of MeetingDetailActivity from the layout tree passed in: one image view,
 * fifteen text views and one button. unbind nulls the same fields. The binding must be built
 * before the activity reads any of these fields, and unbind may run only once. Afterwards the
 * binding holds no reference to the activity.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class MeetingDetailActivity_ViewBinding<T extends MeetingDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MeetingDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each call finds the id under source and casts the view to the stated class. If either
        // step fails, ButterKnife throws with the quoted field name in the message, so a missing
        // id or a wrong view type fails construction at once.
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
        target.show_title = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'show_title'", TextView.class);
        target.meeting_title_tv = Utils.findRequiredViewAsType(source, R.id.meeting_title_tv, "field 'meeting_title_tv'", TextView.class);
        target.create_user_name = Utils.findRequiredViewAsType(source, R.id.create_user_name, "field 'create_user_name'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
        target.level1_tv = Utils.findRequiredViewAsType(source, R.id.level1_tv, "field 'level1_tv'", TextView.class);
        target.level2_tv = Utils.findRequiredViewAsType(source, R.id.level2_tv, "field 'level2_tv'", TextView.class);
        target.meeting_detail_tv = Utils.findRequiredViewAsType(source, R.id.meeting_detail_tv, "field 'meeting_detail_tv'", TextView.class);
        target.recipient_num = Utils.findRequiredViewAsType(source, R.id.recipient_num, "field 'recipient_num'", TextView.class);
        target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
        target.success_num = Utils.findRequiredViewAsType(source, R.id.success_num, "field 'success_num'", TextView.class);
        target.receiver_success = Utils.findRequiredViewAsType(source, R.id.receiver_success, "field 'receiver_success'", TextView.class);
        target.fail_num = Utils.findRequiredViewAsType(source, R.id.fail_num, "field 'fail_num'", TextView.class);
        target.receiver_fail = Utils.findRequiredViewAsType(source, R.id.receiver_fail, "field 'receiver_fail'", TextView.class);
        // upTv is looked up as a Button to match the field's type in the activity, so the view
        // with that id in the layout must be a Button or a subclass of it.
        target.upTv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'upTv'", Button.class);
        target.meetingUnitTv = Utils.findRequiredViewAsType(source, R.id.meeting_unit_tv, "field 'meetingUnitTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means an earlier unbind already ran, so this second call throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_back = null;
        target.show_title = null;
        target.meeting_title_tv = null;
        target.create_user_name = null;
        target.time_tv = null;
        target.level_tv = null;
        target.level1_tv = null;
        target.level2_tv = null;
        target.meeting_detail_tv = null;
        target.recipient_num = null;
        target.receiver = null;
        target.success_num = null;
        target.receiver_success = null;
        target.fail_num = null;
        target.receiver_fail = null;
        target.upTv = null;
        target.meetingUnitTv = null;

        // Dropping the reference lets the activity be garbage-collected even while this binding
        // object is still held.
        this.target = null;
    }
}
