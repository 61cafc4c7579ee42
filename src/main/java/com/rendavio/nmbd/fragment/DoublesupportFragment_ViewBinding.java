/*
 * Binds the two images, news and policy, of DoublesupportFragment by id for ButterKnife and sets
 * them back to null on unbind. Each binding serves one target, and its unbind may run only once.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class DoublesupportFragment_ViewBinding<T extends DoublesupportFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DoublesupportFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.news = Utils.findRequiredViewAsType(source, R.id.news, "field 'news'", ImageView.class);
        target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With the fields nulled, the fragment no longer keeps references to views from the
        // destroyed layout.
        target.news = null;
        target.policy = null;
    }
}
