/*
 * Lets the user pick people to notify from an address list and returns their names and ids to the
 * calling screen. onCreate reads the names and ids that were already chosen, wires the list and
 * buttons, then calls initData, which posts the login token. On success, the rows are copied with
 * a first-letter key, sorted, and given starting check states. The adapter's checkeds map, keyed
 * by list position, holds the live selection. The confirm button reads it back into the lists
 * returned in the result.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.ChooseFriendAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.FriendsInfo;
import com.rendavio.nmbd.bean.FriendsResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.ui.SideBar;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.PinyinComparator;
import com.rendavio.nmbd.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChooseFriendActivity extends BaseActivity{
    @BindView(R.id.person_lv)
    ListView personLv; //所有人员

    @BindView(R.id.sidrbar)
    SideBar sidrbar; //右侧的所有人员一列字母
    @BindView(R.id.ensuer_tv)
    TextView ensuerTv; //确定选择

    private ChooseFriendAdapter friendsAdapter;//所有人员适配器

    private List<FriendsInfo> friendsList; //所有人员数据 list

    private DialogLoading dialogLoading;
    /**
     * Field initializers run in declaration order, so this object exists before user_name reads
     * from it.
     */
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils(); //登录信息
    /**
     * Names chosen earlier, from the "name1" extra; reused on confirm to carry the chosen names
     * back.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Ids passed in with "Id1" and reused the same way for the returned ids, kept in step with
     * list.
     */
    private List<String> listId = new ArrayList<>();
    /**
     * Starting check state for each row, with index i matching friendsList index i, handed to the
     * adapter with the rows.
     */
    private List<Boolean> ischeck = new ArrayList<>();
    private String user_name = loginInfoUtils.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_choose);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        list = getIntent().getStringArrayListExtra("name1");
        listId = getIntent().getStringArrayListExtra("Id1");
        setTitle("选择通知的人员");
        tv_ensure.setVisibility(View.VISIBLE);
        tv_ensure.setText("全选");
        // Select-all rebuilds ischeck as one true per loaded friend; before the load finishes
        // friendsList is empty, so nothing is checked.
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ischeck.clear();
                for (int i = 0;i<friendsList.size();i++){
                    ischeck.add(true);
                }
                friendsAdapter.setData(friendsList,ischeck);
            }
        });
        friendsList = new ArrayList<>();
        friendsAdapter = new ChooseFriendAdapter(this, friendsList);
        personLv.setAdapter(friendsAdapter);
        personLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row's view carries its holder as the tag, so the checkbox can be flipped
                // without another lookup.
                ChooseFriendAdapter.DailyLogItemAdapterHolder holder =(ChooseFriendAdapter.DailyLogItemAdapterHolder) view.getTag();
                holder.check.toggle();//反选
                if (holder.check.isChecked()){
                    // Both branches store the new state under the row position, so an unchecked
                    // row is kept as false rather than removed.
                    friendsAdapter.getCheckeds().put(position, holder.check.isChecked());
                }else {
                    friendsAdapter.getCheckeds().put(position, holder.check.isChecked());
                }
                // Redraws the rows so the check boxes match the map.
                friendsAdapter.notifyDataSetChanged();
            }
        });
        ensuerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                listId.clear();
                list.clear();
                // 收集选中人员的 id 和姓名并返回
                for (int i=0;i<friendsAdapter.getCheckeds().size();i++){
                    if (friendsAdapter.getCheckeds().get(i)){
                        listId.add(friendsList.get(i).getId());
                        list.add(friendsList.get(i).getName());
                    }
                }
                intent.putStringArrayListExtra("name",(ArrayList<String>)list);
                intent.putStringArrayListExtra("Id",(ArrayList<String>)listId);
                // Result code 2 carries the "name" and "Id" lists back to the screen that started
                // this one.
                ChooseFriendActivity.this.setResult(2,intent);
                ChooseFriendActivity.this.finish();
            }
        });
        initData();
    }

    private void initData() {
        // The loading dialog is created and started only once, even if initData runs again.
        if (dialogLoading==null){
            dialogLoading = new DialogLoading(ChooseFriendActivity.this);
            dialogLoading.setProgressText("正在加载");
            dialogLoading.startProgress();
        }
        HashMap<String,String> params = new HashMap<>();
        params.put("token",loginInfoUtils.getToken());
        QNHttp.post("https://app.example:91/app-api/appUser/queryAddressList", params, new CommonCallBack<FriendsResponse>() {
            @Override
            public void onSuccess(FriendsResponse response) {
                if (response.isSuccess()){
                    // The response rows replace friendsList, so the sidebar callback below and the
                    // click handlers all read the sorted copy from here on.
                    friendsList =response.getRows();
                    //得到中文的首字母排序
                    friendsList  = filledData(friendsList);
                    Collections.sort(friendsList, new PinyinComparator( ));
                    // A friend starts checked only if its name equals one passed in. For example,
                    // passed ["Li"] and rows ["Li", "Wang"] give [true, false]. Both branches of
                    // the user_name test store false.
                    if(list.size() > 0){
                        for (int i=0;i<friendsList.size();i++){
                            ischeck.add(false);
                            for (int a=0;a<list.size();a++){
                                if (friendsList.get(i).getName().equals(list.get(a))){
                                    ischeck.set(i,true);
                                    break;
                                }else {
                                    if (friendsList.get(i).getName().equals(user_name)){
                                        ischeck.set(i,false);
                                    }else {
                                        ischeck.set(i,false);
                                    }
                                }
                            }
                        }
                    }else {
                        for (int i=0;i<friendsList.size();i++){
                            ischeck.add(false);
                        }
                    }
                    friendsAdapter.setData(friendsList,ischeck);
                    // The sidebar is wired only after a successful load. A tapped letter scrolls
                    // to the first row whose sort letter matches, ignoring case; a letter with no
                    // row leaves the list where it is.
                    sidrbar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            if (friendsList != null) {
                                for (int i = 0; i < friendsList.size(); i++) {
                                    if (selectStr.equalsIgnoreCase(friendsList.get(i).getSortLetters())) {
                                        personLv.setSelection(i);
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
                LogUtils.e(ex.toString());
            }
            @Override
            public void onFinished() {
                super.onFinished();
                //请求结束后延时隐藏加载框
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(dialogLoading!=null){
                            dialogLoading.stopProgress();
                        }
                    }
                }, 5000);
            }
        });
    }

    /**
     * 为ListView填充数据
     *
     * @param friends
     * @return
     */
    private List<FriendsInfo> filledData(List<FriendsInfo> friends) {
        // Builds new FriendsInfo objects carrying six copied fields plus a sort letter, and
        // collects the distinct letters for the sidebar.
        List<FriendsInfo> mSortList = new ArrayList<>();
        List<String> mFilterList = new ArrayList<>();

        for (int i = 0; i < friends.size(); i++) {

            FriendsInfo sortModel = new FriendsInfo();
            sortModel.setName(friends.get(i).getName());
            sortModel.setBeidouId(friends.get(i).getBeidouId());
            sortModel.setAreaName(friends.get(i).getAreaName());
            sortModel.setId(friends.get(i).getId());
            sortModel.setPartyOrganizationName(friends.get(i).getPartyOrganizationName());
            sortModel.setTelephone(friends.get(i).getTelephone());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(friends.get(i).getName());
            // substring(0, 1) needs a non-empty pinyin string. A pinyin starting with "w" gives
            // "W".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                if (!mFilterList.contains(sortString)) {
                    mFilterList.add(sortString);
                }
            }
            mSortList.add(sortModel);
        }

        // 根据a-z进行排序
        Collections.sort(mFilterList);
        // The distinct letters, sorted A to Z, become the sidebar's entries.
        sidrbar.setDataResource(mFilterList);
        return mSortList;

    }
    /**
     * 所有人员list 初始化
     */
    public void initNewsView() {
        // Replaces the rows and adapter with a fresh empty pair, dropping loaded rows and check
        // state.
        friendsList = new ArrayList<>();
        friendsAdapter = new ChooseFriendAdapter(this, friendsList);
        personLv.setAdapter(friendsAdapter);
    }
}
