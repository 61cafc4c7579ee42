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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.ExperienceSunDetailAcivity;
import com.rendavio.nmbd.bean.ExperienceSunListInfo;

import java.util.List;

/**
 * Adapter for the experience list (心得晒单). It reuses the item_party_building row (title, date,
 * image, view count); tapping a row opens ExperienceSunDetailAcivity keyed by the entry's id.
 */
public class ExperienceSunAdapter extends BaseAdapter {
    private List<ExperienceSunListInfo> data;
    private Context context;

    public ExperienceSunAdapter(Context context, List<ExperienceSunListInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<ExperienceSunListInfo> data) {
        this.data = data;
        notifyDataSetChanged();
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_party_building, null);
        ExperienceSunViewHolder holder = new ExperienceSunViewHolder(view);
        view.setTag(holder);
        final ExperienceSunListInfo experience = data.get(position);
        if (!TextUtils.isEmpty(experience.getTitle())) {
            holder.title_tv.setText(experience.getTitle());
        }
        if (!TextUtils.isEmpty(experience.getReleaseDate())) {
            holder.time_tv.setText(experience.getReleaseDate());
        }
        if (!TextUtils.isEmpty(experience.getViewCount())) {
            holder.look_account_tv.setText(experience.getViewCount());
        }
        // An entry without an image hides the image view.
        if (TextUtils.isEmpty(experience.getImageUrl())) {
            holder.title_iv.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(experience.getImageUrl()).into(holder.title_iv);
        }
        holder.fine_line.setVisibility(View.GONE);
        holder.bottom_line_tv.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExperienceSunDetailAcivity.class);
                // ExperienceSunDetailAcivity reads the entry's id from the "id" extra.
                intent.putExtra("id", experience.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * The holder for the item_party_building views, bound by ButterKnife.
     */
    public class ExperienceSunViewHolder extends RecyclerView.ViewHolder {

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

        ExperienceSunViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
