/*
 * Lists ShareExperienceInfo items using the same item_party_building row as PartyBuildingAdapter,
 * showing a title, creation time, view count and an image loaded with Glide. Each getView call
 * inflates a fresh row and binds it through DailyLogViewHolder. It also attaches a click listener
 * that opens NewsDetailActivity with the item's static page URL and id. circleImg picks between a
 * fixed square image with a thin divider and a plain image with a bottom line, and isfromAdvisory
 * turns the tap off.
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
import com.rendavio.nmbd.bean.ShareExperienceInfo;
import com.rendavio.nmbd.utils.ScreenUtils;

import java.util.List;

public class ShareExperienceAdapter extends BaseAdapter {
    private List<ShareExperienceInfo> data;
    private Context context;
    private boolean isfromAdvisory;
    private boolean circleImg;

    public ShareExperienceAdapter(Context context, List<ShareExperienceInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<ShareExperienceInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so setData(null) empties the list.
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
        DailyLogViewHolder holder = new DailyLogViewHolder(view);
        view.setTag(holder);
        final ShareExperienceInfo experience = data.get(position);
        // Blank or null fields are skipped, keeping whatever text the freshly inflated layout
        // holds.
        if (!TextUtils.isEmpty(experience.getTitle())) {
            holder.title_tv.setText(experience.getTitle());
        }
        if (!TextUtils.isEmpty(experience.getCreateTimeStr())) {
            holder.time_tv.setText(experience.getCreateTimeStr());
        }
        if (!TextUtils.isEmpty(experience.getViewCount())) {
            holder.look_account_tv.setText(experience.getViewCount());
        }

        // In circle mode the image is resized to 60x60 dp with 10 dp margins, each value passed
        // through ScreenUtils.dip2px. fine_line is shown and bottom_line_tv is hidden.
        if (circleImg) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 60), ScreenUtils.dip2px(context, 60));
            layoutParams.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10),
                    ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10));
            holder.title_iv.setLayoutParams(layoutParams);
            Glide.with(context).load(experience.getImageUrl()).into(holder.title_iv);
            holder.fine_line.setVisibility(View.VISIBLE);
            holder.bottom_line_tv.setVisibility(View.GONE);
        } else {
            // An empty or null URL hides the image view and hands Glide null, while a present URL
            // is loaded into the view. bottom_line_tv is shown and fine_line hidden, the reverse
            // of the circle branch.
            String imgStrUrl = null;
            if (StringUtil.isEmpty(experience.getImageUrl())) {
                holder.title_iv.setVisibility(View.GONE);
            } else {
                imgStrUrl = experience.getImageUrl();
            }
            Glide.with(context).load((Object) imgStrUrl).into(holder.title_iv);
            holder.fine_line.setVisibility(View.GONE);
            holder.bottom_line_tv.setVisibility(View.VISIBLE);
        }

        // experience is final so the anonymous listener can capture it. isfromAdvisory is read
        // when the tap happens, not when the row is built.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isfromAdvisory) {
                    NewsDetailActivity.showNewsDetail(context, "", experience.getStaticPageUrl(), experience.getId());
                }
            }
        });
        return view;
    }


    public class DailyLogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_iv)
        ImageView title_iv;
        @BindView(R.id.time_tv)
        TextView time_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.fine_line)
        View fine_line;
        @BindView(R.id.bottom_line_tv)
        TextView bottom_line_tv;
        @BindView(R.id.look_account_tv)
        TextView look_account_tv;
        View itemView;

        DailyLogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
