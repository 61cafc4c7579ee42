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
 * Lists the names of the teams that have not filed today's safety report, one per row.
 */
public class UnReportTeamsAdapter extends BaseAdapter {
    private List<String> data;
    private Context context;

    public UnReportTeamsAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_un_report_team, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.team_name_tv.setText(data.get(i));
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.team_name_tv)
        TextView team_name_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
