/*
 * Shows a grid of party organizations for one temple category. onCreate reads the title and
 * templeCategory from the intent and binds an empty adapter to the grid. Every onResume calls
 * initParty, which posts the token and templeCategory and, on success, hands the returned rows to
 * the adapter.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.StandardizationPartyAdapter;
import com.rendavio.nmbd.bean.PartyList;
import com.rendavio.nmbd.bean.PartyListResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardizationPartyActivity extends BaseActivity {
    @BindView(R.id.standrd_grid)
    GridView standrdGrid;
    private StandardizationPartyAdapter friendsBaseAdapter;
    private List<PartyList> lists;
    private DialogLoading dialogLoading;
    private String templeCategory;
    LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_standard_construct);
        ButterKnife.bind(this);
        title_txt.setText(getIntent().getStringExtra("title"));
        templeCategory = getIntent().getStringExtra("templeCategory");
        initNewsView();
    }

    public void initNewsView() {
        lists = new ArrayList<>();
        friendsBaseAdapter = new StandardizationPartyAdapter(this, lists);
        standrdGrid.setAdapter(friendsBaseAdapter);

    }

    private void initParty() {
        // The dialog is created and started only on the first call. Later reloads from onResume do
        // not show it again, though both callbacks still stop it.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
            dialogLoading.startProgress();
        }
        Map<String, String> param = new HashMap<>();
        param.put("token",loginInfoUtils.getToken());
        param.put("templeCategory",templeCategory);
        QNHttp.post("https://backend.example:91/zhdj-api/appPartyOrganization/getByTempleCategory", param, new CommonCallBack<PartyListResponse>() {
            @Override
            public void onSuccess(PartyListResponse partyListResponse) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if(partyListResponse.isSuccess()){
                    // The grid's rows are replaced, not appended. A reply whose isSuccess is false
                    // leaves the previous grid contents in place.
                    lists = partyListResponse.getRows();
                    friendsBaseAdapter.setData(lists);
                }
            }

            @Override
            public void onError(Exception ex) {
                // On error the grid keeps whatever it showed before.
                LogUtils.e(ex.toString());
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }

            }
        });
    }
    /**
     * onResume runs after onCreate, so the adapter from initNewsView is in place before the first
     * request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initParty();
    }
}
