/*
 * ButterKnife binding for TestFragment: the constructor finds party_building_lv and none in the
 * source view and fails if either is missing or has the wrong type. unbind sets both fields and
 * the target to null, and a second call throws IllegalStateException.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {

    protected T target;

    @UiThread
    public TestFragment_ViewBinding(T target,View source){
        this.target = target;
        target.party_building_lv = Utils.findRequiredViewAsType(source,R.id.party_building_lv,"field 'party_building_lv'",PullToRefreshPinnedHeaderListView.class);
        // Both views are required, so this lookup fails at bind time if the layout lacks the none
        // view.
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.party_building_lv = null;
        target.none = null;
        this.target = null;
    }
}
