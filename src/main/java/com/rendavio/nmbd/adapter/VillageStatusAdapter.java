package com.rendavio.nmbd.adapter;

import android.content.Context;

import com.rendavio.nmbd.bean.GetNewsDailyInfo;

import java.util.List;

/**
 * Adapter for the village news rows (GetNewsDailyInfo) of the home tab: the party-building rows
 * with the optional image; a tap opens the news detail.
 */
public class VillageStatusAdapter extends PartyBuildingAdapter {
    public VillageStatusAdapter(Context context, List<GetNewsDailyInfo> data) {
        super(context, data);
    }
}
