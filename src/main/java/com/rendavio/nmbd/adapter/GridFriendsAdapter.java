package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;

import java.util.List;

/**
 * Grid of the names of the chosen recipients; tapping a name is handled by the grid's item click
 * listener in the screen.
 */
public class GridFriendsAdapter extends BaseAdapter {
    private List<String> data;
    private LayoutInflater inflater;

    public GridFriendsAdapter(Context context, List<String> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_grid_friends, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name_tv.setText(data.get(position));
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.name_tv)
        TextView name_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
