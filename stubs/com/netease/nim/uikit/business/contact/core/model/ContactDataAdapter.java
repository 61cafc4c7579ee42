// Stand-in for the NetEase NIM UIKit's ContactDataAdapter: a list adapter of contacts; the app only names the type, so it holds no rows.
package com.netease.nim.uikit.business.contact.core.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ContactDataAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
