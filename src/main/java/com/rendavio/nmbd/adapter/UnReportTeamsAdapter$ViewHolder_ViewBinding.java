package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

/**
 * Binds the team name of a row.
 */
public class UnReportTeamsAdapter$ViewHolder_ViewBinding<T extends UnReportTeamsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UnReportTeamsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.team_name_tv = Utils.findRequiredViewAsType(source, R.id.team_name_tv, "field 'team_name_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.team_name_tv = null;

        this.target = null;
    }
}
