package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.listener.ClickAddPicListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of checkable type labels; booleans holds one checked flag per position.
 */
public class GridTypeAdapter extends BaseAdapter {
    public static String ANDROID_RESOURCE = "android.resource://";
    public static String FOREWARD_SLASH = "/";
    private List<String> data;
    private Context context;
    private LayoutInflater inflater;
    private String type;
    private List<Boolean> booleans = new ArrayList<>();
    private ClickAddPicListener clickAddPicListener;

    public GridTypeAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        type = "";

        // Starts with 26 unchecked flags, so data must hold at least 26 entries for getType, and
        // any position of 26 or more makes getView throw.
        for (int i = 0; i < 26; i++) {
            booleans.add(false);
        }
        inflater = LayoutInflater.from(context);
    }
    public void setBooleans(List<Boolean> booleans){
        this.booleans = booleans;
        notifyDataSetChanged();
    }

    public void setClickAddListener(ClickAddPicListener clickAddPicListener) {
        this.clickAddPicListener = clickAddPicListener;
    }
    /**
     * Adds each checked label followed by a comma to type; type is reset first, so each call
     * returns only the current selection, e.g. "A,C,".
     */
    public String getType() {
        type = "";
        for (int i = 0; i < 26; i++) {
            if (booleans.get(i)) {
                type = type + data.get(i) + ",";
            }
        }
        return type;
    }

    @Override
    public int getCount() {
        return data.size();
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
            view = inflater.inflate(R.layout.item_grid_type, null);
            holder = new ViewHolder(view);
             view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();
            holder.type_tv.setText(data.get(position));
            // A recycled checkbox is set to match this position's flag, so a reused view shows
            // the correct state.
            holder.check_type.setOnCheckedChangeListener(null);
            if (booleans.get(position)) {
                holder.check_type.setChecked(true);
            } else {
                holder.check_type.setChecked(false);
            }


        // The listener is replaced before any later change of checked state; setChecked above runs
        // with no listener attached, so it cannot write another row's flag.
        holder.check_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    booleans.set(position, true);
                } else {
                    booleans.set(position, false);
                }

            }
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.type_tv)
        TextView type_tv;

        @BindView(R.id.check_type)
        CheckBox check_type;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
