package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.listener.ClickAddPicListener;

import java.util.List;

/**
 * Read-only photo grid of the detail screens: one cell per image address, and a tap on a cell
 * calls changBig(position) so the screen can open the large view.
 */
public class GridViewBigAdapter extends BaseAdapter {
    private List<Uri> data;
    private Context context;
    private LayoutInflater inflater;
    private ClickAddPicListener clickAddPicListener;

    public GridViewBigAdapter(Context context, List<Uri> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Uri> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setClickAddListener(ClickAddPicListener clickAddPicListener) {
        this.clickAddPicListener = clickAddPicListener;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_grid_view_big, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Glide.with(context).load(data.get(position)).into(holder.image_iv);
        holder.image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAddPicListener != null) {
                    clickAddPicListener.changBig(position);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.image_iv)
        ImageView image_iv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
