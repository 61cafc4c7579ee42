/*
 * ButterKnife binding for StronghuiminFragment: the constructor finds record_events_main_lv in the
 * source view and stores it in recordEventsLv, failing if the view is missing or of another type.
 * unbind clears that field and the target reference.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class StronghuiminFragment_ViewBinding<T extends StronghuiminFragment> implements Unbinder {
    protected T target;

    @UiThread
    public StronghuiminFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recordEventsLv = Utils.findRequiredViewAsType(source, R.id.record_events_main_lv, "field 'recordEventsLv'", PullToRefreshPinnedHeaderListView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recordEventsLv = null;


        this.target = null;
    }
}
