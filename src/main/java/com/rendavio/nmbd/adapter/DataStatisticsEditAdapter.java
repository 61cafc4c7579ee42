/*
 * Shows an editable question list. Each row displays a DataStatisticsDetailBean's title, pre-fills
 * its saved content and picks a numeric or text keyboard from the bean's type. The initial content
 * and every later text change are kept as the row's answer. Callers read the answers back through
 * getList by row position.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.DataStatisticsDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataStatisticsEditAdapter extends BaseAdapter{
    private Context context;
    private List<DataStatisticsDetailBean> data;
    /**
     * Answer strings keyed by row position; this map is separate from data and setData does not
     * touch it.
     */
    private Map<Integer, String> list = new HashMap<>();

    public DataStatisticsEditAdapter(Context context, List<DataStatisticsDetailBean> list) {
        this.data = list;
        this.context = context;
    }

    /**
     * Returns the answer of row i, "" for a row that recorded none.
     */
    public String getList(int i) {
        return list.containsKey(i) ? list.get(i) : "";
    }


    public void setData(List<DataStatisticsDetailBean> data) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_data_statistics_edit, null);
        DailyLogViewHolder dailyLogViewHolder = new DailyLogViewHolder(itemView);
        itemView.setTag(dailyLogViewHolder);
        DataStatisticsDetailBean dataStatisticsDetailBean = data.get(i);
        // Only non-empty saved content is shown and recorded, so a row without content adds
        // nothing to the answers until its field changes.
        if(dataStatisticsDetailBean.getContent()!=null&&!dataStatisticsDetailBean.getContent().isEmpty()){
            dailyLogViewHolder.question2_edt.setText(dataStatisticsDetailBean.getContent());
            list.put(i,dataStatisticsDetailBean.getContent());
        }
        if(!TextUtils.isEmpty(dataStatisticsDetailBean.getTitle())){

            dailyLogViewHolder.question_name.setText(dataStatisticsDetailBean.getTitle());
        }
        // Type "1" selects a numeric keyboard and any other value plain text; equals is called on
        // the type, so a null type throws here.
        if(dataStatisticsDetailBean.getType().equals("1")){
            //指定字段输入内容
            dailyLogViewHolder.question2_edt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            //指定字段输入内容
            dailyLogViewHolder.question2_edt.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        dailyLogViewHolder.question2_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs after each change to the field and keeps the field's full current text as
                // the answer of row i, the row position captured from getView's final parameter.
                list.put(i,editable.toString());

            }
        });
        return itemView;
    }
    public class DailyLogViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.question_name)
        TextView question_name;

        @BindView(R.id.question2_edt)
        TextView question2_edt;


        DailyLogViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
