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
 * Editable photo grid of the log, diary and help forms. The callers keep the "add picture"
 * placeholder (an android.resource:// Uri of tup_1) as the last entry while fewer than six photos
 * are picked; that cell shows the plus image and calls addPic. Every other cell shows its photo
 * with a delete button (delete(position)) and opens the large view on a tap (changBig(position)).
 */
public class GridViewAdapter extends BaseAdapter {
    public static String ANDROID_RESOURCE = "android.resource://";
    private List<Uri> data;
    private Context context;
    private LayoutInflater inflater;
    private ClickAddPicListener clickAddPicListener;

    public GridViewAdapter(Context context, List<Uri> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the list without copying, so later changes to it show after notifyDataSetChanged.
     */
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
            view = inflater.inflate(R.layout.item_grid_view, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Uri uri = data.get(position);
        // The placeholder is the only resource Uri in the list; picked photos are content or file
        // Uris and photos of a saved log are http addresses.
        if (uri.toString().startsWith(ANDROID_RESOURCE)) {
            Glide.with(context).clear(holder.image_iv);
            holder.image_iv.setImageResource(R.mipmap.tup_1);
            holder.delete_iv.setVisibility(View.GONE);
            holder.image_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickAddPicListener != null) {
                        clickAddPicListener.addPic();
                    }
                }
            });
        } else {
            Glide.with(context).load(uri).into(holder.image_iv);
            holder.delete_iv.setVisibility(View.VISIBLE);
            holder.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickAddPicListener != null) {
                        clickAddPicListener.delete(position);
                    }
                }
            });
            holder.image_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickAddPicListener != null) {
                        clickAddPicListener.changBig(position);
                    }
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.image_iv)
        ImageView image_iv;

        @BindView(R.id.delete_iv)
        ImageView delete_iv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
