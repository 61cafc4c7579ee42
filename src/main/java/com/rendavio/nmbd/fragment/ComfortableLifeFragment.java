package com.rendavio.nmbd.fragment;

/**
 * 优化举措奔小康: the filled forms of category 16, listed as {@link CollectiveEconomyFragment} lists
 * category 15.
 */
public class ComfortableLifeFragment extends CollectiveEconomyFragment {
    @Override
    protected int category() {
        return 16;
    }
}
