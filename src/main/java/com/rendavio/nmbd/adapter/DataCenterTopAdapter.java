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
import com.rendavio.nmbd.bean.DataTopUserBean;

import java.util.List;

/**
 * RecyclerView adapter for the data centre's top users, in the server's order: rank, name, area
 * and count.
 */
public class DataCenterTopAdapter extends RecyclerView.Adapter<DataCenterTopAdapter.ViewHolder> {
    private Context context;
    private List<DataTopUserBean> dataTopUserBeanList;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_tv)
        TextView rankTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.area_name_tv)
        TextView areaNameTv;
        @BindView(R.id.num_tv)
        TextView numTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public DataCenterTopAdapter(Context context, List<DataTopUserBean> dataTopUserBeanList) {
        this.context = context;
        this.dataTopUserBeanList = dataTopUserBeanList;
    }

    @Override
    public DataCenterTopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_top_user, parent, false);
        return new DataCenterTopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataCenterTopAdapter.ViewHolder holder, int position) {
        DataTopUserBean bean = dataTopUserBeanList.get(position);
        holder.rankTv.setText((position + 1) + "");
        holder.nameTv.setText(bean.getName());
        holder.areaNameTv.setText(bean.getAreaName());
        holder.numTv.setText(bean.getTotalNum());
    }

    @Override
    public int getItemCount() {
        return dataTopUserBeanList == null ? 0 : dataTopUserBeanList.size();
    }
}
