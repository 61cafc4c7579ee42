package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.ThreeTwoOneDetailActivity;
import com.rendavio.nmbd.bean.ThreeTwoOneBean;

import java.util.List;

/**
 * RecyclerView adapter for the 321 cadres: photo, name, number of paired households and basic
 * info. A tap opens the cadre's pairing detail with the row's fields as extras.
 */
public class ThreeTwoOneAdapter extends RecyclerView.Adapter<ThreeTwoOneAdapter.ViewHolder> {
    private Context context;
    private List<ThreeTwoOneBean> threeTwoOneBeanList;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_iv)
        ImageView photoIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.info_tv)
        TextView infoTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ThreeTwoOneAdapter(Context context, List<ThreeTwoOneBean> threeTwoOneBeanList) {
        this.context = context;
        this.threeTwoOneBeanList = threeTwoOneBeanList;
    }

    @Override
    public ThreeTwoOneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_three_two_one, parent, false);
        return new ThreeTwoOneAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ThreeTwoOneAdapter.ViewHolder holder, final int position) {
        final ThreeTwoOneBean bean = threeTwoOneBeanList.get(position);
        String photoUrl = StringUtil.isEmpty(bean.getPhoto()) ? null : bean.getPhoto();
        Glide.with(context).load(photoUrl).into(holder.photoIv);
        holder.nameTv.setText(bean.getName());
        holder.numTv.setText("结对户数：" + (bean.getNum() == null ? "" : bean.getNum()));
        holder.infoTv.setText(bean.getInfo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ThreeTwoOneDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getName());
                intent.putExtra("info", bean.getInfo());
                intent.putExtra("num", bean.getNum());
                intent.putExtra("photo", bean.getPhoto());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return threeTwoOneBeanList == null ? 0 : threeTwoOneBeanList.size();
    }
}
