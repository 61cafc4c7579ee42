/*
 * Shows a RecyclerView list of file records and opens a download screen when a row is tapped.
 * onCreateViewHolder inflates a row into the parent without attaching it, and the holder's
 * ButterKnife fields give direct access to its views. onBindViewHolder fills title, issued number
 * and date for the entry at that position, and installs a click listener that builds an Intent to
 * FileDownloadActivity2 from the same entry. The category passed to the constructor only picks the
 * format label.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.FileDownloadActivity2;
import com.rendavio.nmbd.bean.ImportantFilesBean;
import com.rendavio.nmbd.utils.ThreeTwoOneUtils;

import java.util.List;

public class ImportantFilesAdapter extends RecyclerView.Adapter<ImportantFilesAdapter.ViewHolder> {
    private Context context;
    private List<ImportantFilesBean> standardConstructBean;
    private boolean circleImg;
    private ThreeTwoOneUtils threeTwoOneUtils;
    private int category;//文件类别：1 重要文件 2 法规制度 3 惠民政策

    /**
     * ButterKnife.bind fills these four TextViews from ids that must exist in
     * item_important_files.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.format_tv)
        TextView format_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.num_tv)
        TextView num_tv;
        @BindView(R.id.date_tv)
        TextView date_tv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ImportantFilesAdapter(Context context, List<ImportantFilesBean> standardConstructBean, int category) {
        this.context = context;
        this.standardConstructBean = standardConstructBean;
        this.category = category;
    }

    @Override
    public ImportantFilesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_important_files, parent, false);
        ImportantFilesAdapter.ViewHolder holder = new ImportantFilesAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ImportantFilesAdapter.ViewHolder holder, final int position) {
        // Each call re-reads the entry from the list by position rather than caching it on the
        // holder.
        holder.title_tv.setText(standardConstructBean.get(position).getTitle());
        // Categories other than 1, 2 or 3 leave the label text unchanged.
        if (category == 1) {
            holder.format_tv.setText("重要文件");
        } else if (category == 2) {
            holder.format_tv.setText("法规制度");
        } else if (category == 3) {
            holder.format_tv.setText("惠民政策");
        }

        // The label set above is hidden right after, so it takes no space in the row.
        holder.format_tv.setVisibility(View.GONE);
        holder.num_tv.setText("发文号：" + standardConstructBean.get(position).getIssuedNumber());
        // Keeps only the text before the first space, so a create time of a date, a space and a
        // clock time shows just the date; a value with no space is shown whole.
        String[] strings = standardConstructBean.get(position).getCreateTime().split(" ");
        String time = strings[0];
        holder.date_tv.setText(time);

        // position is captured as final, so the listener reads the entry that was at this position
        // when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison is on the literal first, so a null format simply falls to the
                // else branch.
                if ("文件".equals(standardConstructBean.get(position).getFile_format())) {
                    Intent intent = new Intent(context, FileDownloadActivity2.class);
                    intent.putExtra("num", standardConstructBean.get(position).getIssuedNumber());
                    intent.putExtra("id", standardConstructBean.get(position).getId());
                    intent.putExtra("date", standardConstructBean.get(position).getCreateTime());
                    intent.putExtra("title", standardConstructBean.get(position).getTitle());
                    context.startActivity(intent);
                } else {
                    // Besides id, number, date and title, this branch also passes the file size
                    // and url to the download screen; the branch above passes only the first four.
                    Intent intent = new Intent(context, FileDownloadActivity2.class);
                    intent.putExtra("id", standardConstructBean.get(position).getId());
                    intent.putExtra("num", standardConstructBean.get(position).getIssuedNumber());
                    intent.putExtra("date", standardConstructBean.get(position).getCreateTime());
                    intent.putExtra("title", standardConstructBean.get(position).getTitle());
                    intent.putExtra("size", standardConstructBean.get(position).getFile_size());
                    intent.putExtra("url", standardConstructBean.get(position).getFile_url());
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor; the adapter keeps that list and
        // never copies it.
        return standardConstructBean.size();
    }
}
