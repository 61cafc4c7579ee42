/*
 * Adapts StudyInfo items to list rows with a title, a secondary line, a time and an optional
 * thumbnail, and sends taps to a detail screen. The item's type picks one of two layouts: type "1"
 * shows the author and opens EduDetailActivity, while any other type shows the unit, trims the
 * time and opens StudyDatailActivity. setCircleImg changes how thumbnails are sized for the second
 * kind, and setData swaps the whole list and redraws.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.rendavio.nmbd.activity.EduDetailActivity;
import com.rendavio.nmbd.activity.StudyDatailActivity;
import com.rendavio.nmbd.bean.StudyInfo;
import com.rendavio.nmbd.utils.ScreenUtils;

import java.util.List;

public class StudysAdapter extends BaseAdapter {
    private List<StudyInfo> data;
    private Context context;
    /**
     * Only affects rows whose type is not "1": when it is true, the thumbnail is forced to 60dp
     * with 10dp margins and loaded whatever its URL is.
     */
    private boolean circleImg;

    public StudysAdapter(Context context, List<StudyInfo> data) {
        this.data = data;
        this.context = context;
    }
    // 对外开放一个能够修改Adapter内容的方法
    public void setData(List<StudyInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list by itself; only rows drawn after the call pick up the new value.
     */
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
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Each call inflates a new row and ignores convertView, so holder state never carries over
        // from a recycled row.
        convertView = layoutInflater.inflate(R.layout.item_studys, null);
        PartyBuildingViewHolder partyBuildingViewHolder = new PartyBuildingViewHolder(convertView);
        convertView.setTag(partyBuildingViewHolder);
        final StudyInfo news = data.get(position);
        // getType() must be non-null here, since equals is called on it.
        if(news.getType().equals("1")){
            if (!TextUtils.isEmpty(news.getTitle())){
                partyBuildingViewHolder.title_tv.setText(news.getTitle());
            }
            if (!TextUtils.isEmpty(news.getAuthor())){
                partyBuildingViewHolder.num_tv.setText(news.getAuthor());
            }
            if (!TextUtils.isEmpty(news.getCreateTime())){
                partyBuildingViewHolder.time_tv.setText(news.getCreateTime());
            }
            // With a thumbnail URL, the image is shown in a fixed 60dp square with 10dp margins on
            // every side, converted to pixels for the screen density.
            if (!StringUtil.isEmpty(news.getThumbUrl())){
                partyBuildingViewHolder.photo_iv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params_left;
                params_left = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 60),ScreenUtils.dip2px(context, 60));
                params_left.setMargins(ScreenUtils.dip2px(context, 10),ScreenUtils.dip2px(context, 10),ScreenUtils.dip2px(context, 10),ScreenUtils.dip2px(context, 10));
                partyBuildingViewHolder.photo_iv.setLayoutParams(params_left);
                Glide.with(context).load(news.getThumbUrl()).into(partyBuildingViewHolder.photo_iv);
            }else{
                // This branch runs only with an empty URL, so the image view is hidden and Glide
                // is given null.
                if(StringUtil.isEmpty(news.getThumbUrl())){
                    partyBuildingViewHolder.photo_iv.setVisibility(View.GONE);
                }
                Glide.with(context).load(StringUtil.isEmpty(news.getThumbUrl())?null:news.getThumbUrl()).into(partyBuildingViewHolder.photo_iv);
            }

            partyBuildingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with an empty first argument, the thumbnail URL and
                    // the item id.
                    EduDetailActivity.showNewsDetail(context,"",news.getThumbUrl(),news.getId());
                }
            });
        }else{
            if (!TextUtils.isEmpty(news.getTitle())){
                partyBuildingViewHolder.title_tv.setText(news.getTitle());
            }
            if (!TextUtils.isEmpty(news.getUnit())){
                partyBuildingViewHolder.num_tv.setText(news.getUnit());
            }
            if (!TextUtils.isEmpty(news.getCreateTime())){
                // Keeps only the text before the first dot; for example "08:30:00.0" becomes
                // "08:30:00", and text without a dot is shown whole.
                String[] time = news.getCreateTime().split("\\.");
                partyBuildingViewHolder.time_tv.setText(time[0]);
            }

            if(circleImg){
                RelativeLayout.LayoutParams params_left;
                params_left = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 60),ScreenUtils.dip2px(context, 60));
                params_left.setMargins(ScreenUtils.dip2px(context, 10),ScreenUtils.dip2px(context, 10),ScreenUtils.dip2px(context, 10),ScreenUtils.dip2px(context, 10));
                partyBuildingViewHolder.photo_iv.setLayoutParams(params_left);
                Glide.with(context).load(news.getThumbUrl()).into(partyBuildingViewHolder.photo_iv);
            }else{
                // Without circleImg, the image's visibility follows whether a thumbnail URL
                // exists, and the layout params stay as inflated.
                if(StringUtil.isEmpty(news.getThumbUrl())){
                    partyBuildingViewHolder.photo_iv.setVisibility(View.GONE);
                }else{
                    partyBuildingViewHolder.photo_iv.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(StringUtil.isEmpty(news.getThumbUrl())?null:news.getThumbUrl()).into(partyBuildingViewHolder.photo_iv);
            }
            partyBuildingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Items whose typeStr is "文件" open the study detail with unit, id, time and
                    // title only; all other items also pass the file size and file URL.
                    if("文件".equals(news.getTypeStr())){
                        Intent intent = new Intent(context,StudyDatailActivity.class);
                        intent.putExtra("num",news.getUnit());
                        intent.putExtra("id",news.getId());
                        intent.putExtra("date",news.getCreateTime());
                        intent.putExtra("title",news.getTitle());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context,StudyDatailActivity.class);
                        intent.putExtra("id",news.getId());
                        intent.putExtra("num",news.getUnit());
                        intent.putExtra("date",news.getCreateTime());
                        intent.putExtra("title",news.getTitle());
                        intent.putExtra("size",news.getFileSize());
                        intent.putExtra("url",news.getFileUrl());
                        context.startActivity(intent);
                    }


                }
            });
        }

        return convertView;
    }

    public class PartyBuildingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView time_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.num_tv)
        TextView num_tv;
        @BindView(R.id.photo_iv)
        ImageView photo_iv;
        /**
         * The row view, kept so getView can attach the click listener.
         */
        View itemView;

        PartyBuildingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
