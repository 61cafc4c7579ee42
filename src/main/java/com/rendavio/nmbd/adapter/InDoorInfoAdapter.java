/*
 * Lists household records in a RecyclerView, one card per entry. onCreateViewHolder inflates
 * item_indoor_info into the parent without attaching it, and the holder's ButterKnife fields give
 * the photo and text views. onBindViewHolder loads the photo with Glide and writes name, address,
 * basic situation, poverty level, reason and support situation from the entry at that position.
 * getItemCount follows the list given to the constructor.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.InDoorInfoBean;
import com.rendavio.nmbd.utils.ScreenUtils;

import java.util.List;

public class InDoorInfoAdapter extends RecyclerView.Adapter<InDoorInfoAdapter.ViewHolder> {
    private Context context;
    private List<InDoorInfoBean> villagerInfoBeanList;
    private boolean circleImg;

    /**
     * ButterKnife.bind fills the photo and six text views from ids that must exist in
     * item_indoor_info.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.villager_photo_iv)
        ImageView villagerPhotoIv;
        @BindView(R.id.txt_villager_name)
        TextView txtVillagerName;
        @BindView(R.id.txt_address_info)
        TextView txt_address_info;
        @BindView(R.id.txt_home_info)
        TextView txt_home_info;
        @BindView(R.id.txt_poverty_level)
        TextView txt_poverty_level;
        @BindView(R.id.txt_poverty_reason)
        TextView txt_poverty_reason;
        @BindView(R.id.txt_poverty_shake_off)
        TextView txt_poverty_shake_off;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public InDoorInfoAdapter(Context context, List<InDoorInfoBean> villagerInfoBeanList) {
        this.context = context;
        this.villagerInfoBeanList = villagerInfoBeanList;
    }

    @Override
    public InDoorInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_indoor_info, parent, false);
        InDoorInfoAdapter.ViewHolder holder = new InDoorInfoAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final InDoorInfoAdapter.ViewHolder holder, final int position) {
        // Only when circleImg is true does the photo get a fixed size of 60 dp square with 10 dp
        // margins on each side, converted to pixels for this screen.
        if (circleImg) {
            // The new RelativeLayout params replace the photo's params from the layout, so the
            // ImageView's parent must accept them.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils
                    .dip2px(context, 60), ScreenUtils.dip2px(context, 60));
            layoutParams.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10),
                    ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10));
            holder.villagerPhotoIv.setLayoutParams(layoutParams);
            //圆形图片定位
            Glide.with(context).load(villagerInfoBeanList.get(position).getPhoto()).into(holder.villagerPhotoIv);
        } else {
            // An empty photo string is turned into null, so Glide gets no model at all instead of
            // an empty path.
            String photoUrl = StringUtil.isEmpty(villagerInfoBeanList.get(position).getPhoto()) ? null : villagerInfoBeanList.get(position).getPhoto();
            Glide.with(context).load(photoUrl).into(holder.villagerPhotoIv);
        }
        // The name is prefixed with a fixed label; the other fields are set as they come, without
        // empty checks.
        holder.txtVillagerName.setText("户主姓名："+villagerInfoBeanList.get(position).getName());
        holder.txt_address_info.setText(villagerInfoBeanList.get(position).getAddress());
        holder.txt_home_info.setText(villagerInfoBeanList.get(position).getBasicSituation());
        holder.txt_poverty_level.setText(villagerInfoBeanList.get(position).getPoorLevel());
        holder.txt_poverty_reason.setText(villagerInfoBeanList.get(position).getPoorReason());
        holder.txt_poverty_shake_off.setText(villagerInfoBeanList.get(position).getSupportSituation());
    }

    @Override
    public int getItemCount() {
        return villagerInfoBeanList.size();
    }
}
