package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.FriendsDetailAdapter;
import com.rendavio.nmbd.bean.FriendsInfo;
import com.rendavio.nmbd.bean.FriendsResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.URLs;
import com.rendavio.nmbd.ui.SideBar;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.PinyinComparator;
import com.rendavio.nmbd.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 通讯录 - 单位人员：the people of the unit whose id came in the "id" extra, sorted by the pinyin
 * initial of their names, with a letter side bar; a row opens the Beidou chat with that person.
 */
public class FriendsDetailActivity extends BaseActivity {
    @BindView(R.id.record_events_lv)
    ListView recordEventsLv;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.sidrbar)
    SideBar sideBar;

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private FriendsDetailAdapter friendsDetailAdapter;
    private List<FriendsInfo> friendsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_friends);
        ButterKnife.bind(this);
        setTitle("通讯录");
        App.getInstance().addActivity_(this);
        friendsDetailAdapter = new FriendsDetailAdapter(this, friendsList);
        recordEventsLv.setAdapter(friendsDetailAdapter);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // 跳到所选字母的第一项
                for (int i = 0; i < friendsList.size(); i++) {
                    if (selectStr.equalsIgnoreCase(friendsList.get(i).getSortLetters())) {
                        recordEventsLv.setSelection(i);
                        break;
                    }
                }
            }
        });
        initData();
    }

    /*
     * 加载单位人员
     * */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("id", getIntent().getStringExtra("id"));
        QNHttp.post(URLs.GET_UNIT_FRIENDS_LIST, params, new CommonCallBack<FriendsResponse>() {
            @Override
            public void onSuccess(FriendsResponse friendsResponse) {
                if (friendsResponse.isSuccess() && friendsResponse.getRows() != null) {
                    friendsList = filledData(friendsResponse.getRows());
                    Collections.sort(friendsList, new PinyinComparator());
                    friendsDetailAdapter.setData(friendsList);
                }
                none.setVisibility(friendsList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Exception ex) {
                LogUtils.e(ex.toString());
            }
        });
    }

    /**
     * Copies the rows with the uppercase pinyin initial of each name ("#" when it is not a letter,
     * since the adapter's letter headers need one) and hands the distinct initials to the side bar.
     */
    private List<FriendsInfo> filledData(List<FriendsInfo> friends) {
        List<FriendsInfo> mSortList = new ArrayList<>();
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
            String sortString = pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString);
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        Collections.sort(indexString);
        sideBar.setDataResource(indexString);
        return mSortList;
    }
}
