/*
 * Chooses the TabLayout mode from the width its tabs need: when all tabs fit side by side on the
 * screen they share the width (MODE_FIXED), otherwise the strip scrolls (MODE_SCROLLABLE).
 */
package com.rendavio.nmbd.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

public class MyUtils {

    /**
     * Call after the tabs have been added (e.g. after setupWithViewPager).
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        int tabWidth = calculateTabWidth(tabLayout);
        int screenWidth = tabLayout.getContext().getResources().getDisplayMetrics().widthPixels;
        if (tabWidth <= screenWidth) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * Sums the natural (unconstrained) widths of the tab views inside the TabLayout's strip.
     */
    private static int calculateTabWidth(TabLayout tabLayout) {
        int tabWidth = 0;
        if (tabLayout.getChildCount() == 0) {
            return tabWidth;
        }
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View view = strip.getChildAt(i);
            view.measure(0, 0);
            tabWidth += view.getMeasuredWidth();
        }
        return tabWidth;
    }
}
