/*
 * Lists FriendsInfo entries to pick from. Each row has a checkbox whose state comes from a map
 * keyed by position. Rows are grouped by sort letter: the first row with each letter shows that
 * letter in top_line_tv, and getPositionForSection finds that row by scanning the list. The map
 * must be filled by setData or setCheckeds before rows are bound, because getView reads it for
 * every position it shows.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.FriendsInfo;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.HashMap;
import java.util.List;

public class ChooseFriendAdapter extends BaseAdapter {

    private Context context;
    private List<FriendsInfo> data;
    /**
     * Reset to "" in setData and extended in getView each time a first-of-letter row is bound, so
     * binding the same row again appends its letter again.
     */
    private String AandZ;
    private  LoginInfoUtils loginInfoUtils=new LoginInfoUtils();
    /**
     * This field is static, so all ChooseFriendAdapter instances share one map; setData or
     * setCheckeds on any one of them replaces it for all.
     */
    private static HashMap<Integer, Boolean> checkeds;

    public ChooseFriendAdapter(Context context, List<FriendsInfo> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Returns the live map, so a caller that changes an entry changes what the next redraw shows.
     */
    public HashMap<Integer, Boolean> getCheckeds() {
        return checkeds;
    }

    public void setCheckeds(HashMap<Integer, Boolean> checkeds) {
        ChooseFriendAdapter.checkeds = checkeds;
    }

    /**
     * Rebuilds the map by index: data position i gets list.get(i). list needs at least data.size()
     * entries or get throws; any extra entries are ignored.
     */
    public void setData(List<FriendsInfo> data, List<Boolean> list) {
        AandZ = "";
        this.data = data;

        checkeds = new HashMap<Integer, Boolean>();
        for (int i = 0; i < data.size(); i++) {
            getCheckeds().put(i, list.get(i));
        }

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
        view = LayoutInflater.from(context).inflate(R.layout.item_choose_friends_layout, null);
        DailyLogItemAdapterHolder holder = new DailyLogItemAdapterHolder(view);
        view.setTag(holder);
        FriendsInfo friendsInfo = data.get(i);
        // Every row except the last hides bottom_line_tv, so only the final row shows it.
        if (i != data.size() - 1) {
            holder.bottom_line_tv.setVisibility(View.GONE);
        }
        // Example: with sort letters A, A, B, the scan returns 0 for rows 0 and 1 and 2 for row 2,
        // so rows 0 and 2 show the headers A and B.
        if (i == getPositionForSection(friendsInfo.getSortLetters())) {
            AandZ = AandZ + friendsInfo.getSortLetters();
            holder.top_line_tv.setVisibility(View.VISIBLE);
            holder.top_line_tv.setText(friendsInfo.getSortLetters());
        }
        // An entry whose name equals the logged-in name gets an empty plain View instead of the
        // bound row. The header step above has already run for it, including the AandZ append.
        if (friendsInfo.getName() != null && friendsInfo.getName().equals(loginInfoUtils.getName())) {
            return new View(context);
        }
        // The stored Boolean is unboxed, so the map needs an entry for i.
        holder.check.setChecked(getCheckeds().get(i));
        if (!TextUtils.isEmpty(friendsInfo.getName())) {
            holder.name_tv.setText(friendsInfo.getName());
        }
        if (!TextUtils.isEmpty(friendsInfo.getAreaName())) {
            holder.area_name_tv.setText(friendsInfo.getAreaName());
        }
        if (!TextUtils.isEmpty(friendsInfo.getPartyOrganizationName())) {
            // Example: an organization name X is shown as "(X)".
            holder.unit_tv.setText("(" + friendsInfo.getPartyOrganizationName() + ")");
        }
        if (!TextUtils.isEmpty(friendsInfo.getTelephone())) {
            holder.telphone.setText(friendsInfo.getTelephone());
        }

        return view;
    }

    /**
     * Linear scan over all rows that ignores case and returns the first index with the same sort
     * letter. It returns -1 if no row matches, and -1 never equals a row position.
     */
    public int getPositionForSection(String sortLetters) {
        for (int i = 0; i < getCount(); i++) {
            if (sortLetters.equalsIgnoreCase(data.get(i).getSortLetters())) { //查找是否有相同的字母
                return i;
            }
        }
        return -1;
    }

    /**
     * Row holder for one friend entry. check is public so code outside the adapter can read the
     * box.
     */
    public class DailyLogItemAdapterHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.check)
        public CheckBox check;
        @BindView(R.id.area_name_tv)
        TextView area_name_tv;
        @BindView(R.id.unit_tv)
        TextView unit_tv;
        @BindView(R.id.telphone)
        TextView telphone;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.bottom_line_tv)
        TextView bottom_line_tv;
        @BindView(R.id.top_line_tv)
        TextView top_line_tv;

        DailyLogItemAdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
}
