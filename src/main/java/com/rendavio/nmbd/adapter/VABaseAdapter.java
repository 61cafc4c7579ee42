/*
 * Shows VABaseInfoBean records in a RecyclerView, one item_base_village row each with the area
 * name and a situation text that collapses to two lines when it overflows. Tapping the area name
 * reports the row's position and area code to an optional listener; tapping back_ll stores the
 * area code through LoginInfoUtils and opens VillageArchivesActivity with the area name as title.
 * The list is held by reference and must not be null, since getItemCount reads its size.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.VillageArchivesActivity;
import com.rendavio.nmbd.bean.VABaseInfoBean;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.List;

public class VABaseAdapter extends RecyclerView.Adapter<VABaseAdapter.ViewHolder> {

    private List<VABaseInfoBean> VABaseInfoBean;
    private Context context;
    /**
     * Null until setOnItemClickLitener runs; rows bound meanwhile get no area-name handler until
     * they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();


    public VABaseAdapter(Context context, List<VABaseInfoBean> data) {
        this.context = context;
        this.VABaseInfoBean = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_base_village, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickLitener(VABaseAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A recycled holder starts again unclamped, with both toggles hidden.
        holder.situation_tv.setMaxLines(100);
        holder.down_iv.setVisibility(View.GONE);
        holder.up_iv.setVisibility(View.GONE);
        // Measures the situation text as a single line once the row is laid out (getWidth is 0
        // before that); if it is wider than the view, the text is clamped to two lines and the
        // expand toggle is shown.
        holder.situation_tv.post(new Runnable() {
            @Override
            public void run() {
                TextPaint paint = holder.situation_tv.getPaint();
                paint.setTextSize(holder.situation_tv.getTextSize());
                // For example, text measuring 812.6 px becomes 812 after the cast, which exceeds a
                // 600 px wide view, so the row shows two lines and the down toggle; text of 590 px
                // stays fully shown with neither toggle.
                int textLength = (int) (paint.measureText(holder.situation_tv.getText().toString()));
                if (textLength > holder.situation_tv.getWidth()) {
                    holder.situation_tv.setMaxLines(2);
                    holder.down_iv.setVisibility(View.VISIBLE);
                }
            }
        });
        // The text is set after the post call, but the Runnable runs later on the UI thread, so it
        // measures this new text rather than the recycled row's old one.
        holder.area_name_tv.setText(VABaseInfoBean.get(position).getAreaName());
        holder.situation_tv.setText(VABaseInfoBean.get(position).getSituation());
        // The two toggles swap each other's visibility: down expands to 100 lines and shows up,
        // while up clamps back to two lines and shows down.
        holder.down_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.up_iv.setVisibility(View.VISIBLE);
                holder.down_iv.setVisibility(View.GONE);
                holder.situation_tv.setMaxLines(100);
            }
        });
        holder.up_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.up_iv.setVisibility(View.GONE);
                holder.down_iv.setVisibility(View.VISIBLE);
                holder.situation_tv.setMaxLines(2);
            }
        });
        if (mOnItemClickLitener != null) {
            //为ViewHolder中的View设置点击事件
            holder.area_name_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //得到ViewHolder的实际位置
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position, VABaseInfoBean.get(position).getAreaCode());
                }
            });
        }

        //进入乡村档案信息界面
        holder.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入乡村档案界面
                loginInfoUtils.savevillageareaCode(VABaseInfoBean.get(holder.getLayoutPosition()).getAreaCode());
                Intent intent = new Intent(context, VillageArchivesActivity.class);
                intent.putExtra("title", VABaseInfoBean.get(position).getAreaName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return VABaseInfoBean.size();
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind from the ids in item_base_village.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.area_name_tv)
        TextView area_name_tv;
        @BindView(R.id.situation_tv)
        TextView situation_tv;
        @BindView(R.id.down_iv)
        LinearLayout down_iv;
        @BindView(R.id.up_iv)
        LinearLayout up_iv;
        @BindView(R.id.back_ll)
        LinearLayout backImg;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's view, its layout position and that record's area code.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String areaCode);
    }
}
