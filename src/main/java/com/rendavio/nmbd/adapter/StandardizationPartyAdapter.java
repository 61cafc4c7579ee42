/*
 * Shows PartyList entries as rows with a name. Tapping a row opens StandardizationActivity for
 * that entry. getView inflates a row, binds a PartyItemAdapterHolder to it and sets the name text.
 * It then attaches a listener that builds the intent from the list entry at the same position.
 * setData swaps the list and redraws.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.StandardizationActivity;
import com.rendavio.nmbd.bean.PartyList;

import java.util.List;

public class StandardizationPartyAdapter extends BaseAdapter {
    private List<PartyList> data;
    private Context context;

    public StandardizationPartyAdapter(Context context, List<PartyList> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Stores the new list reference and notifies the widget, which also changes what later clicks
     * read, because the listeners look entries up in data.
     */
    public void setData(List<PartyList> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.item_standard_party, null);
        PartyItemAdapterHolder holder = new PartyItemAdapterHolder(view);
        view.setTag(holder);
        PartyList partyList = data.get(i);
        // Only the name is shown. titleIv is bound but keeps whatever the layout draws, and an
        // empty name leaves the layout's text.
        if (!TextUtils.isEmpty(partyList.getName())) {
            holder.titleTv.setText(partyList.getName());

        }

        // Position i is final so the listener can capture it. At click time the entry is looked up
        // in whatever list data then holds, so a list swapped by setData sends the new entry at
        // that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, StandardizationActivity.class);
                // The extra keys "title", "category" and "partyOrgnization" must match what the
                // target screen reads, spelling included.
                intent.putExtra("title", data.get(i).getName());
                intent.putExtra("category", data.get(i).getTempleCategory());
                intent.putExtra("partyOrgnization", data.get(i).getId());
                context.startActivity(intent);

            }
        });
        return view;
    }

    public class PartyItemAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_iv)
        ImageView titleIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        View itemView;

        PartyItemAdapterHolder(View itemView) {
            super(itemView);
            // ButterKnife fills titleIv and titleTv through the generated binding class before the
            // row view is kept in itemView.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
