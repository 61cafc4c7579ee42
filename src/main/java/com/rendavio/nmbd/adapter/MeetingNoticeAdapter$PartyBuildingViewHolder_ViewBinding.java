/*
 * Copies each widget of a meeting-notice row from the inflated view into the matching field of a
 * PartyBuildingViewHolder, and clears those fields again on unbind. The constructor runs when the
 * holder calls ButterKnife.bind. unbind undoes the binding once, and a second call throws.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class MeetingNoticeAdapter$PartyBuildingViewHolder_ViewBinding<T extends MeetingNoticeAdapter.PartyBuildingViewHolder>
        implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public MeetingNoticeAdapter$PartyBuildingViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not a TextView, so
        // the row layout must contain every one of these ids.
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.read_status_tv = Utils.findRequiredViewAsType(source, R.id.read_status_tv, "field 'read_status_tv'", TextView.class);
        target.meeting_title_tv = Utils.findRequiredViewAsType(source, R.id.meeting_title_tv, "field 'meeting_title_tv'", TextView.class);
        target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
        target.level1_tv = Utils.findRequiredViewAsType(source, R.id.level1_tv, "field 'level1_tv'", TextView.class);
        target.level2_tv = Utils.findRequiredViewAsType(source, R.id.level2_tv, "field 'level2_tv'", TextView.class);
        // fine_line is kept as a plain View, so no type check is made for it.
        target.fine_line = Utils.findRequiredView(source, R.id.fine_line, "field 'fine_line'");
        target.bottom_line_tv = Utils.findRequiredViewAsType(source, R.id.bottom_line_tv, "field 'bottom_line_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.name_tv = null;
        target.time_tv = null;
        target.read_status_tv = null;
        target.meeting_title_tv = null;
        target.level_tv = null;
        target.level1_tv = null;
        target.level2_tv = null;
        target.fine_line = null;
        target.bottom_line_tv = null;

        this.target = null;
    }
}
