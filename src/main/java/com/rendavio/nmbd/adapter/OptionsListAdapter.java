/*
 * Renders answer options for a ListView that owns the checked state, with each row showing an
 * option's choice label in a CheckedTextView and its text beside it. getView asks the ListView
 * whether the row is checked and uses the answer to set the label color. It then calls
 * updateBackground to apply the checked or the normal mipmap background. The adapter keeps no
 * selection of its own, so rows only match a changed check state once they are drawn again.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.ExamolItem;

import java.util.List;

public class OptionsListAdapter extends BaseAdapter {
    private Context mContext;
    public List<ExamolItem> options;
    ListView lv;
    int index;

    public OptionsListAdapter(Context context, List<ExamolItem> options, ListView lv, int index) {
        super();
        mContext = context;
        this.options = options;
        this.lv = lv;
    }

    @Override

    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself rather than the ExamolItem; the item is reached
        // through the public options list instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.list_item_option, null);
        CheckedTextView checkedTextView = (CheckedTextView) view
                .findViewById(R.id.ctv_name);
        TextView textView = (TextView) view.findViewById(R.id.tv_option);
        checkedTextView.setText(options.get(position).getChoice());
        //选中为白色，否则#dc3f3f
        if (lv.isItemChecked(position)) {
            checkedTextView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            checkedTextView.setTextColor(Color.parseColor("#dc3f3f"));
        }
        textView.setText(options.get(position).getOptionContent());

        //为控件添加选择状态的背景
        updateBackground(position, checkedTextView);
        return view;
    }

    /**
     * Reads the ListView's current checked state for the position and sets the matching mipmap on
     * the given view. getView passes in the CheckedTextView, and because the method is public it
     * can be called again to refresh a single row.
     */
    public void updateBackground(int position, View view) {
        int backgroundIdAccordingPosi = lv
                .isItemChecked(position) ? R.mipmap.option_btn_single_checked : R.mipmap.option_btn_single_normal;
        view.setBackgroundDrawable(mContext.getResources().getDrawable(
                backgroundIdAccordingPosi));

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
