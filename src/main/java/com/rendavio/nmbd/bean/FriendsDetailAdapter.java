/*
 * Shows contact entries with one row per FriendsInfo, a letter header above the first entry of
 * each sort-letter group, a row tap that opens CommunicationActivity for that contact and a
 * phone-icon tap that opens the dialer. getView asks getPositionForSection for the first index
 * carrying the row's letter and shows the header only when that index is the row's own position,
 * which relies on entries with the same letter sitting together. setData replaces the whole list
 * and triggers a redraw.
 */
package com.rendavio.nmbd.bean;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.dradebex.CommunicationActivity;

import java.util.List;

public class FriendsDetailAdapter extends BaseAdapter {

	private Context context;
	private List<FriendsInfo> data;
	/**
	 * getView appends each letter whose header it shows; setData resets it to empty.
	 */
	private String sortLetters;

	public FriendsDetailAdapter(Context context, List<FriendsInfo> data) {
		this.data = data;
		this.context = context;
	}

	public void setData(List<FriendsInfo> data) {
		sortLetters="";
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before data arrives.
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
		// A fresh row is inflated on every call and convertView is not reused, so header
		// visibility and texts never carry over from another contact.
		View containView = LayoutInflater.from(context).inflate(R.layout.item_friends_layout, null);
		DailyLogItemAdapterHolder holder = new DailyLogItemAdapterHolder(containView);
		containView.setTag(holder);
		final FriendsInfo news = data.get(position);
		int sectionmum = getPositionForSection(news.getSortLetters());
		// Example with letters A, A, B: position 0 finds index 0 and shows A; position 1 also
		// finds 0, so no header; position 2 finds 2 and shows B.
		if(position == sectionmum) {
			sortLetters += news.getSortLetters();
			holder.top_line_tv.setVisibility(View.VISIBLE);
			holder.top_line_tv.setText(news.getSortLetters());
		}
		// An empty field leaves the layout's default text or image in place.
		if (!TextUtils.isEmpty(news.getName())) {
			holder.name_tv.setText(news.getName());
		}if (!TextUtils.isEmpty(news.getLogo())) {
			Object img;
			if (StringUtil.isEmpty(news.getLogo())) {
				img = R.mipmap.ico_head_portrait;
			} else {
					img = news.getLogo();
			}
			Glide.with(context).load(img).into(holder.tv);
		}if (!TextUtils.isEmpty(news.getAreaName())) {
			holder.area_name_tv.setText(news.getAreaName());
		}if (!TextUtils.isEmpty(news.getTelephone())) {
			holder.telphone.setText(news.getTelephone());
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String beidouId = news.getBeidouId();
				String name = news != null ? news.getName() : null;
				context.startActivity(CommunicationActivity.newIntent(beidouId, name));

			}
		});
		holder.telphone1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in rather than placing the
				// call; FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
				// Activity.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:"+news.getTelephone()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		return containView;
	}
	/**
	 * 根据首字母检索ListView中的索引，并且返回
	 */
	public int getPositionForSection(String sortLetter) {
		// Linear, case-insensitive scan that returns the first matching index, or -1 when none
		// matches; sortLetter must be non-null because equalsIgnoreCase is called on it, while a
		// null letter in the list never matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = data.get(i).getSortLetters();
				if (sortLetter.equalsIgnoreCase(sortStr)) {
					return i;
				}
		}
		return -1;
	}
	/**
	 * Extends RecyclerView.ViewHolder to carry the row view; its annotated fields are filled by
	 * ButterKnife.bind through the matching _ViewBinding class.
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
