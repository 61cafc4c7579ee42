/*
 * Lists folk diary entries in a ListView. Each row is inflated anew, bound through
 * FolkDiaryViewHolder and filled with the area name, author, release date and view count from a
 * GetFolkDiaryListInfo. Tapping a row opens FolkDiaryDetailActivity with only that entry's id.
 * setData swaps the backing list and redraws.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.FolkDiaryDetailActivity;
import com.rendavio.nmbd.bean.GetFolkDiaryListInfo;

import java.util.List;

public class FolkDiaryAdapter extends BaseAdapter{
    private Context context;
    private List<GetFolkDiaryListInfo> data;

    public FolkDiaryAdapter(Context context, List<GetFolkDiaryListInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<GetFolkDiaryListInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null data counts as zero rows; getItem and getView index the list directly.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_folk_diary, null);
        FolkDiaryViewHolder folkDiaryViewHolder = new FolkDiaryViewHolder(itemView);
        itemView.setTag(folkDiaryViewHolder);
        final GetFolkDiaryListInfo diary = data.get(i);
        // Null or blank values leave the row's layout text untouched.
        if(!TextUtils.isEmpty(diary.getAreaName())){

            folkDiaryViewHolder.area_name_tv.setText(diary.getAreaName());
        }
        if(!TextUtils.isEmpty(diary.getCreateUserName())){

            folkDiaryViewHolder.createUserName.setText(diary.getCreateUserName());
        }
        if(!TextUtils.isEmpty(diary.getReleaseDate())){

            folkDiaryViewHolder.time_tv.setText(diary.getReleaseDate());
        }
        // The view count is a string and is shown as is; TextUtils.isEmpty also treats null as
        // empty.
        if(!TextUtils.isEmpty(diary.getViewCount())){

            folkDiaryViewHolder.viewCount_tv.setText(diary.getViewCount());
        }


        folkDiaryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                Intent intent = new Intent(context, FolkDiaryDetailActivity.class);
                // Only the id is passed, so the detail screen gets nothing else from this row.
                intent.putExtra("Id",diary.getId());
                context.startActivity(intent);

            }
        });
        return itemView;
    }
    public class FolkDiaryViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.time_tv)
        TextView time_tv;

        @BindView(R.id.area_name_tv)
        TextView area_name_tv;

        @BindView(R.id.create_user_name)
        TextView createUserName;

        @BindView(R.id.view_count_tv)
        TextView viewCount_tv;

        /**
         * bottom_line_tv is bound, but getView never writes to it, so it keeps its layout text.
         */
        @BindView(R.id.bottom_line_tv)
        TextView bottom_line_tv;

        FolkDiaryViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
