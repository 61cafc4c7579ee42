/*
 * Lists area entries followed by friend entries in one BaseAdapter: positions below
 * dataUnit.size() map to areas, and the rest map into data at that offset. getView inflates a new
 * row on each call and picks the area or friend layout by that split. Area rows open
 * FriendsFirstActivity with the area's id and, when it has children, the child list; friend rows
 * open CommunicationActivity, or the dialer from the phone icon. A friend row shows a letter
 * header when its index in data is the first with that sort letter, found by
 * getPositionForSection.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.FriendsFirstActivity;
import com.rendavio.nmbd.bean.ChildrenAreaListBean;
import com.rendavio.nmbd.bean.FriendsInfo;
import com.rendavio.nmbd.dradebex.CommunicationActivity;

import java.io.Serializable;
import java.util.List;

public class FriendsAdapter extends BaseAdapter {
    private List<FriendsInfo> data;
	private List<ChildrenAreaListBean> dataUnit;
    private Context context;
    /**
     * Collects the sort letters whose header getView has shown; setData resets it to empty.
     */
    private String sectionLetters;

    public FriendsAdapter(Context activity, List<FriendsInfo> data, List<ChildrenAreaListBean> dataUnit) {
        this.data = data;
		this.dataUnit = dataUnit;
		this.context =activity;
    }

    public void setData(List<FriendsInfo> data, List<ChildrenAreaListBean> dataUnit) {
    	sectionLetters="";
        this.data = data;
		this.dataUnit = dataUnit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Area rows come first, then friend rows: with 3 areas and 5 friends the count is 8.
        // dataUnit must be non-null whenever data is.
        return data == null ? 0 : data.size()+dataUnit.size();
    }

    @Override
    public Object getItem(int i) {
		// Position i maps to dataUnit[i] when i < dataUnit.size(), else to data[i -
		// dataUnit.size()]; with 3 areas, position 4 returns data[1].
		if (i < dataUnit.size()){
			return dataUnit.get(i);
		}
        return data.get(i-dataUnit.size());
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, which getView relies on when it compares ids with 0 and
        // with section indexes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
		View v= null;
		// Each call builds a new row and holder from the layout that matches the position's
		// section, so no state carries over between rows.
		int dateUnitId = dataUnit.size();
		UnitItemAdapterHolder  unitItemAdapterHolder = null;
		DailyLogItemAdapterHolder dailyLogItemAdapterHolder = null;
		if (i<dateUnitId){
			v=LayoutInflater.from(context).inflate(R.layout.item_friends_base_layout, null);
			unitItemAdapterHolder = new UnitItemAdapterHolder(v);
			// Area rows get a null tag; only friend rows carry their holder as the tag.
			v.setTag(null);
		}else{
			v=LayoutInflater.from(context).inflate(R.layout.item_friends_layout, null);
			dailyLogItemAdapterHolder = new DailyLogItemAdapterHolder(v);
			v.setTag(dailyLogItemAdapterHolder);
		}


		if (i<dataUnit.size()) {
			final ChildrenAreaListBean area = dataUnit.get(i);

			long idx = getItemId(i);
			// Only position 0, the first area row, shows the header label; later area rows hide
			// it, so the label appears once above the area block.
			if (idx==0){
				unitItemAdapterHolder.Name.setText("辖区");
				unitItemAdapterHolder.Name.setVisibility(View.VISIBLE);
			}else {

				unitItemAdapterHolder.Name.setVisibility(View.GONE);
			}

			// Empty area text leaves the layout's default text in place.
			if (!TextUtils.isEmpty(area.getText())) {
				unitItemAdapterHolder.area_name.setText(area.getText());
			}

			// The inner layout and the whole row get matching listeners, so a tap on either opens
			// the same screen. The child list is cast to Serializable and added only when
			// getHasChildren is true.
			unitItemAdapterHolder.page_layout_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean hasChild = area.getHasChildren();
					Intent intent = new Intent(context,FriendsFirstActivity.class);
					intent.putExtra("haschild",hasChild);
					intent.putExtra("areaCode",area.getId());
					if (hasChild){
						intent.putExtra("child", (Serializable) area.getChildren());
					}
					context.startActivity(intent);
				}
			});
			unitItemAdapterHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean hasChild = area.getHasChildren();
					Intent intent = new Intent(context, FriendsFirstActivity.class);
					intent.putExtra("haschild", hasChild);
					intent.putExtra("areaCode", area.getId());
					if (hasChild) {
						intent.putExtra("child", (Serializable) area.getChildren());
					}
					context.startActivity(intent);
				}
			});


		}else {

			// Friend positions start after the areas; with 3 areas, position 3 is data[0].
			final FriendsInfo friend = data.get(i-dataUnit.size());

			long idx = getItemId(i);
			// idx - dataUnit.size() is the friend's index in data, and the header shows only at
			// the first index with this sort letter. For friends sorted A, A, B, headers appear at
			// indexes 0 and 2, not 1.
			if ((idx-dataUnit.size()) == getPositionForSection(friend.getSortLetters())) {
				sectionLetters = sectionLetters + friend.getSortLetters();
				dailyLogItemAdapterHolder.top_line_tv.setVisibility(View.VISIBLE);
				dailyLogItemAdapterHolder.top_line_tv.setText(friend.getSortLetters());
			}


			if (!TextUtils.isEmpty(friend.getName())) {
				dailyLogItemAdapterHolder.name_tv.setText(friend.getName());
				String first = String.valueOf(friend.getName().charAt(0));

			}
			// Without a logo nothing is loaded, and the image view keeps what the layout sets.
			if (!TextUtils.isEmpty(friend.getLogo())) {
				Object image = StringUtil.isEmpty(friend.getLogo()) ? R.mipmap.ico_head_portrait : friend.getLogo();
				Glide.with(context).load(image).into(dailyLogItemAdapterHolder.tv);
			}
			if (!TextUtils.isEmpty(friend.getAreaName())) {
				dailyLogItemAdapterHolder.area_name_tv.setText(friend.getAreaName());
			}
			if (!TextUtils.isEmpty(friend.getTelephone())) {
				dailyLogItemAdapterHolder.telphone.setText(friend.getTelephone());
			}

			// Tapping the row opens CommunicationActivity built from the friend's beidouId and
			// name.
			dailyLogItemAdapterHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					String beidouId = friend.getBeidouId();
					String phoneNum = friend.getTelephone();
					String userName = friend != null ? friend.getName() : null;
					context.startActivity(CommunicationActivity.newIntent(beidouId,userName));
				}
			});

			// The phone icon opens the dialer prefilled through a tel: URI rather than placing the
			// call; the new-task flag lets a non-Activity context start it.
			dailyLogItemAdapterHolder.telphone1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + friend.getTelephone()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
		}
        return v;
    }

    /**
     * Returns the first index in data whose sort letter matches, ignoring case, or -1 when none
     * match; sortLetters must be non-null because equalsIgnoreCase is called on it.
     */
    public int getPositionForSection(String sortLetters) {
        for (int i = 0; i < getCount(); i++) {
            if (sortLetters.equalsIgnoreCase(data.get(i).getSortLetters())) {
                return i;
            }
        }

        return -1;
    }


	/**
	 * Holder for an area row. Its own itemView field hides the one in RecyclerView.ViewHolder and
	 * holds the same view, which getView uses for the row click listener.
	 */
	public class UnitItemAdapterHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.area_name)
		TextView area_name;
		@BindView(R.id.name)
		TextView Name;
		@BindView(R.id.page_layout_1)
		LinearLayout page_layout_1;

		View itemView;
		UnitItemAdapterHolder(View itemView) {
			super(itemView);
			// Binding fills area_name, Name and page_layout_1 by id, and must finish before
			// getView touches them.
			ButterKnife.bind(this, itemView);
			this.itemView = itemView;
		}
	}

    /**
     * Holder for a friend row, bound the same way; top_line_tv carries the letter header.
     */
    public class DailyLogItemAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.area_name_tv)
        TextView area_name_tv;
        @BindView(R.id.telphone)
        TextView telphone;

		@BindView(R.id.telphone_1)
		ImageView telphone1;

        @BindView(R.id.tv)
        ImageView tv;
		@BindView(R.id.bottom_line_tv)
		TextView bottom_line_tv;
		@BindView(R.id.top_line_tv)
		TextView top_line_tv;

        View itemView;
        DailyLogItemAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
