/*
 * Builds a contact list screen. onCreate reads the haschild flag and an optional child list from
 * the launching Intent, then posts the login token and the Intent's areaCode to the address-list
 * endpoint. On a successful response the rows are copied into new FriendsInfo objects tagged with
 * an uppercase pinyin initial, and the distinct initials are pushed to the SideBar. The list is
 * then sorted with PinyinComparator and handed to FriendsAdapter together with
 * childrenAreaListBeans. Touching a letter on the SideBar scrolls recordEventsLv to the first
 * contact with that initial.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.FriendsAdapter;
import com.rendavio.nmbd.adapter.FriendsBaseAdapter;
import com.rendavio.nmbd.bean.ChildrenAreaListBean;
import com.rendavio.nmbd.bean.FriendsInfo;
import com.rendavio.nmbd.bean.FriendsResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.NoScrollListview;
import com.rendavio.nmbd.ui.SideBar;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.PinyinComparator;
import com.rendavio.nmbd.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FriendsFirstActivity extends BaseActivity  {
    @BindView(R.id.record_events_main_lv)
    NoScrollListview recordEventsMainLv;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.record_events_lv)
    ListView recordEventsLv;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    /**
     * Supplies the token sent with the address-list request.
     */
    LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    private FriendsAdapter friendsAdapter;
    private FriendsBaseAdapter friendsBaseAdapter;
    /**
     * Child area entries passed to FriendsAdapter; initFriendsView replaces this list, so the
     * empty list here only holds until onCreate runs.
     */
    private List<ChildrenAreaListBean> childrenAreaListBeans = new ArrayList<>();

    private boolean haschild;

    /**
     * Contacts as displayed; onSuccess replaces it with the tagged, sorted copy, and the SideBar
     * callback reads it to find the row for a letter.
     */
    private List<FriendsInfo> friendsList = new ArrayList<>();

    private String areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_friends);
        ButterKnife.bind(this);
        title_txt.setText("通讯录");
        // Must be read before initFriendsView, which decides from it whether to take the child
        // list from the Intent; defaults to false when the extra is absent.
        haschild = getIntent().getBooleanExtra("haschild",false);
        initFriendsView();
        initData();
    }

    public void initFriendsView() {
        setListViewHeightBasedOnChildren(recordEventsLv);
        setListViewHeightBasedOnChildren(recordEventsMainLv);

        if (haschild) {
            // The extra is expected to hold a serialized List of ChildrenAreaListBean; if it is
            // missing, getSerializableExtra returns null and the field becomes null.
            childrenAreaListBeans = (List<ChildrenAreaListBean>) getIntent().getSerializableExtra("child");
        } else {
            childrenAreaListBeans = new ArrayList<>();
        }
    }

    /*
    * 加载数据
    * */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        // A missing areaCode extra puts a null value into the map.
        params.put("areaCode", getIntent().getStringExtra("areaCode"));

        final String url = "https://server.example:91/app-api/appUser/queryAddressList";
        QNHttp.post(url, params, new CommonCallBack<FriendsResponse>() {

            @Override
            public void onSuccess(FriendsResponse friendsResponse) {
                // When isSuccess is false nothing is shown and no SideBar listener is installed.
                if (friendsResponse.isSuccess()) {
                    friendsList = friendsResponse.getRows();
                    // Replaces the raw rows with copies that carry sort letters, which the SideBar
                    // lookup reads; as a side effect it fills the SideBar with the distinct
                    // initials.
                    friendsList = filledData(friendsList);
                    Collections.sort(friendsList, new PinyinComparator());
                    /*
                    * 初始化数据
                    * */
                    friendsAdapter = new FriendsAdapter(FriendsFirstActivity.this, friendsList, childrenAreaListBeans);
                    recordEventsLv.setAdapter(friendsAdapter);
                    friendsAdapter.setData(friendsList, childrenAreaListBeans);

                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            // Scans from the top and selects the first row whose sort letter
                            // equals the touched letter, ignoring case; e.g. touching "M" with
                            // rows tagged A, M, M selects index 1. If no row matches, the list
                            // does not move.
                            if (friendsList != null) {
                                // 跳到所选字母的第一项
                                for (int i = 0; i < friendsList.size(); i++) {
                                    if (selectStr.equalsIgnoreCase(friendsList.get(i).getSortLetters())) {
                                        recordEventsLv.setSelection(i);
                                        break;
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Exception ex) {
                // Failures are only logged; no adapter is set on the list and the SideBar gets no
                // listener.
                LogUtils.e(ex.toString());
            }

        });
    }

    /**
     * 为ListView填充数据
     *
     * @param friends friendsResponse.getRows()
     * @return 带首字母的新列表
     */
    private List<FriendsInfo> filledData(List<FriendsInfo> friends) {
        // Only name, logo, beidouId, areaName, id and telephone are copied into the new objects,
        // so any other field of the input rows is dropped.
        List<FriendsInfo> mSortList = new ArrayList<>();
        // Collects each initial once, in first-seen order until it is sorted below.
        ArrayList<String> indexString = new ArrayList<>();
        for (int i = 0; i < friends.size(); i++) {
            FriendsInfo sortModel = new FriendsInfo();
            sortModel.setName(friends.get(i).getName());
            sortModel.setLogo(friends.get(i).getLogo());
            sortModel.setBeidouId(friends.get(i).getBeidouId());
            sortModel.setAreaName(friends.get(i).getAreaName());
            sortModel.setId(friends.get(i).getId());
            sortModel.setTelephone(friends.get(i).getTelephone());
            //汉字转换成汉语拼音，取首字母
            String pinyin = PinyinUtils.getPingYin(friends.get(i).getName());
            // Each pinyin string must be non-empty, as substring(0, 1) throws otherwise; e.g. a
            // pinyin starting with "zhang" yields "Z".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            }
            mSortList.add(sortModel);
        }
        // Sorted so the SideBar shows letters alphabetically; e.g. first-seen Z, L, A becomes A,
        // L, Z.
        Collections.sort(indexString);
        // Runs inside the network callback, so sideBar must already be bound.
        sideBar.setDataResource(indexString);

        return mSortList;
    }

    /**
     * 动态设置listview的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // Throws ClassCastException if the adapter is not a BaseAdapter; with no adapter the
        // height is left unchanged.
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // Builds each row fresh, with no recycled view, and measures it unconstrained, so the
            // sum is the natural height of all rows.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        //getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows; e.g. 3 rows of 100 px with 2 px dividers
        // give 300 + 2 × 2 = 304 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}
