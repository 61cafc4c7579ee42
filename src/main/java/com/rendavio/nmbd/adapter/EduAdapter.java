package com.rendavio.nmbd.adapter;

import android.content.Context;

import com.rendavio.nmbd.activity.EduDetailActivity;
import com.rendavio.nmbd.bean.GetNewsDailyInfo;
import com.rendavio.nmbd.bean.NewsAnnouncement;

import java.util.List;

/**
 * Adapter for study-content rows (NewsAnnouncement), shown as the party-building rows are; a tap
 * opens the study content detail.
 */
public class EduAdapter extends PartyBuildingAdapter {

    public EduAdapter(Context context, List<NewsAnnouncement> data) {
        super(context, data);
    }

    @Override
    protected void openDetail(GetNewsDailyInfo news) {
        EduDetailActivity.showNewsDetail(context, "", news.getStaticPageUrl(), news.getId());
    }
}
