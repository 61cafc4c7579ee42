/*
 * Supplies rows of standard-construct items to a list view and reuses recycled rows. getView
 * inflates a row only when none is passed in, and otherwise takes the holder saved in the row's
 * tag. It then sets the title text and replaces the tap listener. A tap opens
 * StandardizationPartyActivity with the item's name and id. setData replaces the list and triggers
 * a redraw.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.StandardizationPartyActivity;
import com.rendavio.nmbd.bean.StandardConstructBean;

import java.util.List;

public class StandardConstructAdapter extends BaseAdapter {

     private Context context;
     /**
      * Must not be null: unlike the other adapters, getCount calls size() without a check.
      */
     private List<StandardConstructBean> standardConstructBeanList;
     private LayoutInflater inflater;

    public StandardConstructAdapter(Context context, List<StandardConstructBean> standardConstructBeanList) {
        this.context = context;
        this.standardConstructBeanList = standardConstructBeanList;
        // Built once from the constructor's context and reused for every row inflated later.
        inflater = LayoutInflater.from(context);
    }
    public void setData(List<StandardConstructBean> standards){
        this.standardConstructBeanList = standards;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return standardConstructBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return standardConstructBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row and holder are created only when the list passes no recycled view. In a long
        // list, the few rows on screen are reused as it scrolls, each carrying its holder in the
        // tag.
        if (view==null){
            view = inflater.inflate(R.layout.item_standard_construct,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            // A recycled view is assumed to come from this adapter, so its tag is cast to
            // ViewHolder.
            holder = (ViewHolder) view.getTag();
        }
        final StandardConstructBean standardConstructBean = standardConstructBeanList.get(i);
        // A null name clears the title, so a recycled row never shows the previous item's
        // title.
        if (standardConstructBean.getName()!=null){
            holder.titleTv.setText(standardConstructBean.getName());
        }else {
            holder.titleTv.setText("");
        }
        // Set on every bind, so a reused row's listener from its earlier item is replaced by one
        // for the current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,StandardizationPartyActivity.class);
                intent.putExtra("title",standardConstructBean.getName());
                // The category id comes from the same bound item as the title, so a list swapped
                // by setData after binding does not change what the row opens.
                intent.putExtra("templeCategory",standardConstructBean.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * A plain holder kept in the row's tag; it does not extend the RecyclerView holder the other
     * adapters use.
     */
    class ViewHolder{
        @BindView(R.id.title_iv)
        ImageView titleIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        View itemView;
        ViewHolder(View itemView){
            ButterKnife.bind(this,itemView);
            this.itemView = itemView;
        }
    }
}
