/*
 * Base of the pager fragments that load their data only when their page is shown. The pager tells
 * a fragment through setUserVisibleHint whether its page is the current one; isVisible keeps that
 * and lazyLoad() is called each time the page becomes visible. The hint may come before the view
 * exists, so subclasses check their own isPrepared flag in lazyLoad.
 */
package com.rendavio.nmbd.fragment;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {

    /**
     * Whether this fragment's page is the one shown.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }
}
