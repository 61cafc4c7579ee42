/*
 * Shows VillagerInfoBean records in a RecyclerView, one item_villager_info row each with the
 * householder name, poverty status and three situation texts. Rows are inflated in
 * onCreateViewHolder and filled by position in onBindViewHolder; the caller's list is held by
 * reference with no setter, so edits to it appear only after the caller notifies the adapter.
 */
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
import com.rendavio.nmbd.bean.VillagerInfoBean;

import java.util.List;

/**
 * Describe：村民信息相关adapter
 * <p>
 */

public class VillagerInfoAdapter extends RecyclerView.Adapter<VillagerInfoAdapter.ViewHolder> {

    private Context context;
    private List<VillagerInfoBean> villagerInfoBeanList;

    public VillagerInfoAdapter(Context context, List<VillagerInfoBean> data) {
        this.context = context;
        this.villagerInfoBeanList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the RecyclerView's layout params without
        // adding the row, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_villager_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Only the name and status get fixed labels in front; a null value shows as the label
        // followed by "null", because string concatenation turns null into that text.
        holder.txtVillagerName.setText("户主姓名：" + villagerInfoBeanList.get(position).getHouseholder());
        holder.txtPoorStatus.setText("贫困情况：" + villagerInfoBeanList.get(position).getPoorStatusStr());
        holder.txtBaseInfo.setText(villagerInfoBeanList.get(position).getBasicSituation());
        holder.txtInOrOutInfo.setText(villagerInfoBeanList.get(position).getIncomeSituation());
        holder.txtWorkHelpPoorInfo.setText(villagerInfoBeanList.get(position).getSupportSituation());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return villagerInfoBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_villager_name)
        TextView txtVillagerName;
        @BindView(R.id.txt_poor_status)
        TextView txtPoorStatus;
        //基本情况
        @BindView(R.id.txt_base_info)
        TextView txtBaseInfo;

        //收支情况
        @BindView(R.id.txt_inOrOut_info)
        TextView txtInOrOutInfo;

        //帮扶情况
        @BindView(R.id.txt_work_helpPoor_info)
        TextView txtWorkHelpPoorInfo;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
