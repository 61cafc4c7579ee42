package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.HomeSituationBean;

import java.util.List;

/**
 * RecyclerView adapter for a cadre's home visits (入户情况): title, date and what was done.
 */
public class HomeSituationAdapter extends RecyclerView.Adapter<HomeSituationAdapter.ViewHolder> {
    private Context context;
    private List<HomeSituationBean> homeSituationBeanList;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public HomeSituationAdapter(Context context, List<HomeSituationBean> homeSituationBeanList) {
        this.context = context;
        this.homeSituationBeanList = homeSituationBeanList;
    }

    @Override
    public HomeSituationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_situation, parent, false);
        return new HomeSituationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeSituationAdapter.ViewHolder holder, int position) {
        HomeSituationBean bean = homeSituationBeanList.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.timeTv.setText(bean.getCreateTime());
        holder.contentTv.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return homeSituationBeanList == null ? 0 : homeSituationBeanList.size();
    }
}
