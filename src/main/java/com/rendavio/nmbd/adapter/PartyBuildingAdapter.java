/*
 * Lists GetNewsDailyInfo news items, with each row showing a title, view count, creation time and
 * an image loaded with Glide; tapping a row opens the news detail screen. circleImg switches the
 * image to a fixed square with a thin divider, and isfromAdvisory turns tapping off. Both flags
 * are read each time a row is built or tapped, and their setters do not redraw the list.
 * openDetail is where a tap leads, and a subclass can override it to open another screen. Each
 * getView call inflates a fresh item_party_building row and binds it through
 * PartyBuildingViewHolder.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.NewsDetailActivity;
import com.rendavio.nmbd.bean.GetNewsDailyInfo;
import com.rendavio.nmbd.utils.ScreenUtils;

import java.util.List;

public class PartyBuildingAdapter extends BaseAdapter {
    /**
     * The wildcard type lets callers pass a list of any GetNewsDailyInfo subtype; the adapter only
     * reads from it.
     */
    private List<? extends GetNewsDailyInfo> data;
    protected Context context;
    private boolean isfromAdvisory;
    private boolean circleImg;

    public PartyBuildingAdapter(Context context, List<? extends GetNewsDailyInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<? extends GetNewsDailyInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setIsfromAdvisory(boolean isfromAdvisory) {
        this.isfromAdvisory = isfromAdvisory;
    }

    public void setCircleImg(boolean circleImg) {
        this.circleImg = circleImg;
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
        // Empty or null fields are skipped, leaving the layout's own text in that view.
        if (!TextUtils.isEmpty(news.getTitle())) {
            holder.title_tv.setText(news.getTitle());
        }
        if (!TextUtils.isEmpty(news.getViewCount())) {
            holder.look_account_tv.setText(news.getViewCount());
        }
        if (!TextUtils.isEmpty(news.getCreateTimeStr())) {
            holder.time_tv.setText(news.getCreateTimeStr());
        }
        // In circle mode the image is set to 60x60 dp with a 10 dp margin on each side, each value
        // passed through ScreenUtils.dip2px. The fine_line view is shown and bottom_line_tv is
        // hidden.
        if (circleImg) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 60), ScreenUtils.dip2px(context, 60));
            layoutParams.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10),
                    ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10));
            holder.title_iv.setLayoutParams(layoutParams);
            Glide.with(context).load(news.getImageUrl()).into(holder.title_iv);
            holder.fine_line.setVisibility(View.VISIBLE);
            holder.bottom_line_tv.setVisibility(View.GONE);
        } else {
            // With no image URL, the image view is hidden and Glide is given null; otherwise the
            // URL is loaded into the view. Here bottom_line_tv is shown and fine_line hidden, the
            // reverse of circle mode.
            String imgStrUrl = null;
            if (StringUtil.isEmpty(news.getImageUrl())) {
                holder.title_iv.setVisibility(View.GONE);
            } else {
                imgStrUrl = news.getImageUrl();
            }
            Glide.with(context).load((Object) imgStrUrl).into(holder.title_iv);
            holder.fine_line.setVisibility(View.GONE);
            holder.bottom_line_tv.setVisibility(View.VISIBLE);
        }

        // news is final so the listener can capture it. isfromAdvisory is read at tap time, so
        // changing it later also affects rows already on screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isfromAdvisory) {
                    openDetail(news);
                }

            }
        });
        return view;
    }

    /** The screen a tapped row opens: the news detail. */
    protected void openDetail(GetNewsDailyInfo news) {
        NewsDetailActivity.showNewsDetail(context, "", news.getStaticPageUrl(), news.getId());
    }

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
