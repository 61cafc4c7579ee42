/*
 * Holds a reference to an ATestFragment and does nothing when it is clicked.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

class ATestClickListener implements View.OnClickListener {
    final ATestFragment fragment;

    ATestClickListener(ATestFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    public void onClick(View v) {
    }
}
