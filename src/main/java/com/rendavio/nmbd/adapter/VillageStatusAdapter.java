package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.NewsDetailActivity;
import com.rendavio.nmbd.bean.GetNewsDailyInfo;

import java.util.List;

/**
 * Adapter for the village news rows (GetNewsDailyInfo) of the home tab; a tap opens the news detail.
 */
public class VillageStatusAdapter extends BaseAdapter {
    private List<? extends GetNewsDailyInfo> data;
    protected Context context;

    public VillageStatusAdapter(Context context, List<? extends GetNewsDailyInfo> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Null is allowed, because getCount treats it as empty.
     */
    public void setData(List<? extends GetNewsDailyInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_party_building, null);
        PartyBuildingViewHolder holder = new PartyBuildingViewHolder(view);
        view.setTag(holder);
        final GetNewsDailyInfo news = data.get(position);
        if (!TextUtils.isEmpty(news.getTitle())) {
            holder.title_tv.setText(news.getTitle());
        }
        if (!TextUtils.isEmpty(news.getViewCount())) {
            holder.look_account_tv.setText(news.getViewCount());
        }
        if (!TextUtils.isEmpty(news.getCreateTimeStr())) {
            holder.time_tv.setText(news.getCreateTimeStr());
        }
        // Without a URL the image is hidden and Glide is given null, so nothing is loaded.
        String imgStrUrl = null;
        if (StringUtil.isEmpty(news.getImageUrl())) {
            holder.title_iv.setVisibility(View.GONE);
        } else {
            imgStrUrl = news.getImageUrl();
        }
        Glide.with(context).load((Object) imgStrUrl).into(holder.title_iv);
        holder.fine_line.setVisibility(View.GONE);
        holder.bottom_line_tv.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(news);
            }
        });
        return view;
    }

    protected void openDetail(GetNewsDailyInfo news) {
        NewsDetailActivity.showNewsDetail(context, "", news.getStaticPageUrl(), news.getId());
    }

    /**
     * The view holder for item_party_building. The fields are bound by ButterKnife.
     */
    public class PartyBuildingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_tv)
        TextView time_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.title_iv)
        ImageView title_iv;
        @BindView(R.id.look_account_tv)
        TextView look_account_tv;
        @BindView(R.id.fine_line)
        View fine_line;
        @BindView(R.id.bottom_line_tv)
        TextView bottom_line_tv;
        View itemView;

        PartyBuildingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
