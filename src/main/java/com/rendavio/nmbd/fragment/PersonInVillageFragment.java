/*
 * Shows the people assigned to a village in a RecyclerView, gathered from five sequential server
 * queries, one per work-team type. Loading starts from lazyLoad once the view exists and the
 * fragment is visible. queryVillageForce then posts type 1, and each request's onFinished posts
 * the next type up to 5, appending successful rows to one shared list. After type 5, the progress
 * dialog is stopped and the adapter is built over the collected list.
 */
package com.rendavio.nmbd.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.PersonInVillageAdapter;
import com.rendavio.nmbd.bean.PersonInVillageBean;
import com.rendavio.nmbd.bean.PersonInVillageResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.UITools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInVillageFragment extends LazyFragment {
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    Unbinder unbinder;
    private CommonListener<List<PersonInVillageBean>> listener;
    private PersonInVillageAdapter personInVillageAdapter;
    private List<PersonInVillageBean> personInVillageBeans;
    private DialogLoading dialogLoading;
    private boolean isPrepared = false; // 标志位 表明该Fragment 的View已经被创建
    /**
     * Static, so every instance of this fragment reads the token and area code through the same
     * LoginInfoUtils object.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preson_in_village, null);
        unbinder = ButterKnife.bind(this, view);
        // A fresh list for each created view means lazyLoad finds it empty and reloads all five
        // types after the view is rebuilt.
        this.personInVillageBeans = new ArrayList<>();
        //recyclerview底部加一条横线
        DividerItemDecoration dividerItemDecorationbom = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        //设置分割线样式
        dividerItemDecorationbom.setDrawable(getActivity().getResources().getDrawable(R.drawable.divider_bg_5px));
        rcContent.addItemDecoration(dividerItemDecorationbom);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        //出现菊花进度条
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
        }
        // The text is set again on each load; once created, the dialog is reused across loads.
        dialogLoading.setProgressText("正在获取...");
        dialogLoading.startProgress();

        queryVillageForce(1);

    }

    // 依次查询 workTeamType 1 到 5，全部取完后显示列表
    private void queryVillageForce(final int workTeamType) {
        // Form fields sent with each request are the login token, the team type being fetched and
        // the village area code.
        Map<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        map.put("workTeamType", String.valueOf(workTeamType));
        map.put("areaCode", loginInfoUtils.getvillagareaCode());
        QNHttp.post("https://server.example:91/zhdj-api/appVillage/queryVillageForce", map, new CommonCallBack<PersonInVillageResponse>() {
            @Override
            public void onSuccess(PersonInVillageResponse response) {
                if (response.isSuccess()) {
                    personInVillageBeans.addAll(response.getRows());
                } else {
                    // A response flagged unsuccessful adds no rows; moving on to later types is
                    // driven only by onFinished.
                    UITools.Toast("获取失败");
                }
            }

            @Override
            public void onError(Exception e) {
                // listener is never assigned in this class, so a toast reports the error here.
                UITools.Toast("获取失败");
                if (listener != null) {
                    listener.response(null);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Example: the call for type 3 posts type 4 here, while the call for type 5 falls
                // through to the else branch, so the chain ends after type 5.
                if (workTeamType<5) {
                    queryVillageForce(workTeamType + 1);
                } else {
                    // The adapter is built after type 5 finishes, whatever its outcome.
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    // onDestroyView may unbind the view while requests are still pending, which
                    // sets rcContent to null; this check then skips building the adapter.
                    if (rcContent != null) {
                        personInVillageAdapter = new PersonInVillageAdapter(getActivity(), personInVillageBeans);
                        rcContent.setAdapter(personInVillageAdapter);
                        rcContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        } else {
            // Loads only when the list is empty, so becoming visible again with data already
            // present does not refetch.
            if (personInVillageBeans.size()==0) {
                initData();
            }
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isPrepared keeps lazyLoad from loading until onCreateView runs again; unbind
        // sets rcContent to null.
        isPrepared = false;
        unbinder.unbind();
    }
}
