/*
 * Connects FriendsFirstActivity's four view fields to the views with matching ids under a source
 * view, and clears those fields again in unbind.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.ui.NoScrollListview;
import com.rendavio.nmbd.ui.SideBar;

public class FriendsFirstActivity_ViewBinding<T extends FriendsFirstActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FriendsFirstActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated type, so the
        // layout must contain all four views.
        target.recordEventsMainLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsMainLv'", NoScrollListview.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
        target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_lv, "field 'recordEventsLv'", ListView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once per binding; a second call throws because target has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recordEventsMainLv = null;
        target.none = null;
        target.recordEventsLv = null;
        target.sideBar = null;

        // Dropping target releases the activity and marks the binding as cleared.
        this.target = null;
    }
}
