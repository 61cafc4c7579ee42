/*
 * Shows area entries followed by unit entries from two lists in one list, with both drawn by the
 * same row layout. Positions below dataArea.size() map to areas and the rest map to data at an
 * offset, and getItem and getView agree on that split. A header label appears on the first row of
 * each block, at position 0 and at position dataArea.size(). Tapping an area opens
 * FriendsFirstActivity with its code and any children; tapping a unit opens FriendsDetailActivity
 * with the unit's id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.FriendsDetailActivity;
import com.rendavio.nmbd.activity.FriendsFirstActivity;
import com.rendavio.nmbd.bean.ChildrenAreaListBean;
import com.rendavio.nmbd.bean.FriendsUnitListBean;

import java.io.Serializable;
import java.util.List;

public class FriendsBaseAdapter extends BaseAdapter {
    private List<FriendsUnitListBean> data;
	 private List<ChildrenAreaListBean> dataArea;
    private Context context;
    public FriendsBaseAdapter(Context activity,List<FriendsUnitListBean> data,List<ChildrenAreaListBean> dataArea) {
        this.data = data;
		 this.dataArea = dataArea;
		 this.context =activity;
    }

    public void setData(List<FriendsUnitListBean> data,List<ChildrenAreaListBean> dataArea) {
        this.data = data;
		 this.dataArea = dataArea;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 2 areas and 4 units the count is 6; a null data list yields 0 without reading
        // dataArea.
        return data == null ? 0 : data.size()+dataArea.size();
    }

    @Override
    public Object getItem(int i) {
		 // With 2 areas, position 2 returns data[0], the first unit.
		 if (i < dataArea.size()){
			 return dataArea.get(i);
		 }
        return data.get(i-dataArea.size());
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
		 View v= null;

		AreaItemAdapterHolder  areaItemAdapterHolder = null;
		UnitItemAdapterHolder dailyLogItemAdapterHolder = null;
		 // Both branches inflate the same layout and differ only in the holder class; area rows
		 // leave the tag null, while unit rows store their holder.
		 int dateAreaId = dataArea.size();
		 if (i<dateAreaId){
			 v=LayoutInflater.from(context).inflate(R.layout.item_friends_base_layout, null);
			 areaItemAdapterHolder = new AreaItemAdapterHolder(v);
			 v.setTag(null);
		 }else{
			 v=LayoutInflater.from(context).inflate(R.layout.item_friends_base_layout, null);
			 dailyLogItemAdapterHolder= new UnitItemAdapterHolder(v);
			 v.setTag(dailyLogItemAdapterHolder);
		 }
		 if (i<dataArea.size()) {
			 final ChildrenAreaListBean area = dataArea.get(i);
			long  idx = getItemId(i);
			 // getItemId returns the position, so idx 0 is the first area row, which alone shows
			 // the header label.
			 if (idx==0){
				 areaItemAdapterHolder.Name.setText("辖区");
				 areaItemAdapterHolder.Name.setVisibility(View.VISIBLE);
			 }else {

				 areaItemAdapterHolder.Name.setVisibility(View.GONE);
			 }
            if (!TextUtils.isEmpty(area.getText())) {
            	areaItemAdapterHolder.area_name.setText(area.getText());
            }

            areaItemAdapterHolder.page_layout_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean hasChild = area.getHasChildren();
					Intent intent = new Intent(context,FriendsFirstActivity.class);
					intent.putExtra("haschild",hasChild);
					intent.putExtra("areaCode",area.getId());
					// Children are attached only when getHasChildren is true, with the list cast
					// to Serializable for the extra.
					if (hasChild){
						intent.putExtra("child", (Serializable) area.getChildren());
					}
					context.startActivity(intent);
				}
			});


        }else {
             final FriendsUnitListBean unit = data.get(i-dataArea.size());
			 long idx = getItemId(i);
			 // The first unit sits at position dataArea.size(), so with 2 areas only position 2
			 // shows the unit header label; with no areas it is position 0.
			 if (idx == dataArea.size()){

				 dailyLogItemAdapterHolder.Name.setText("单位");
				 dailyLogItemAdapterHolder.Name.setVisibility(View.VISIBLE);
			 }else {

				 dailyLogItemAdapterHolder.Name.setVisibility(View.GONE);
			 }
            // An empty mechanism name leaves the layout's default text shown.
            if (!TextUtils.isEmpty(unit.getMechanismName())) {
            	dailyLogItemAdapterHolder.area_name1.setText(unit.getMechanismName());
            }

            // Only page_layout_2 listens for taps, and the unit's id goes into the extra named id.
            dailyLogItemAdapterHolder.page_layout_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context,FriendsDetailActivity.class);
					intent.putExtra("id",unit.getId());
					context.startActivity(intent);

				}
			});

        }
        return v;
    }

    /**
     * Holder for area rows; its itemView field hides the base class's field and holds the same
     * view.
     */
    public class AreaItemAdapterHolder extends RecyclerView.ViewHolder {
		 @BindView(R.id.area_name)
		 TextView area_name;
		 @BindView(R.id.name)
		 TextView Name;
		 @BindView(R.id.page_layout_1)
		 LinearLayout page_layout_1;

        View itemView;
		 AreaItemAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Holder for unit rows, bound from the same ids as AreaItemAdapterHolder under different field
     * names.
     */
    public class UnitItemAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.area_name)
        TextView area_name1;
        @BindView(R.id.name)
        TextView Name;
        @BindView(R.id.page_layout_1)
        LinearLayout page_layout_2;

        View itemView;
		 UnitItemAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }


}
