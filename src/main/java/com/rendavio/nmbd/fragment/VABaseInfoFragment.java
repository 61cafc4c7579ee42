/*
 * Lists village base records from VillageArchivesHttp.queryVillageBaseInfo and opens an archive
 * screen for a tapped row. onCreateView binds the RecyclerView, builds the response listener,
 * marks the view prepared and calls lazyLoad, which fetches only when the fragment is also
 * visible. The listener stops the loading dialog, then installs a new adapter. A tap on an item
 * saves the row's area code through LoginInfoUtils and starts VillageArchivesActivity with the
 * row's area name as its title. onDestroyView clears the prepared flag and unbinds.
 */
package com.rendavio.nmbd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.VillageArchivesActivity;
import com.rendavio.nmbd.adapter.VABaseAdapter;
import com.rendavio.nmbd.bean.VABaseInfoBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.VillageArchivesHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.UITools;

import java.util.List;

public class VABaseInfoFragment extends LazyFragment {
    Unbinder unbinder;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    private DialogLoading dialogLoading;
    private VABaseAdapter vaBaseAdapter;
    private CommonListener<List<VABaseInfoBean>> listener;
    private boolean isPrepared = false;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vabaseinfo, null);
        unbinder = ButterKnife.bind(this, view);
        // Has to run before lazyLoad, since initData hands listener to the query.
        initListener();
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // The loading dialog is created on the first fetch and reused by later ones.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
        }
        dialogLoading.setProgressText("正在获取...");
        dialogLoading.startProgress();
        VillageArchivesHttp.queryVillageBaseInfo(listener);
    }

    private void initListener() {
        listener = new CommonListener<List<VABaseInfoBean>>() {
            @Override
            public void response(final List<VABaseInfoBean> vaBaseInfoBeans) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // After onDestroyView, unbind has nulled rcContent, so a late response only stops
                // the dialog and returns.
                if (rcContent == null) {
                    return;
                }
                // A null list shows a failure toast. A non-null list, even an empty one, replaces
                // the adapter and its click handler.
                if (vaBaseInfoBeans != null) {
                    vaBaseAdapter = new VABaseAdapter(getActivity(), vaBaseInfoBeans);
                    rcContent.setAdapter(vaBaseAdapter);
                    vaBaseAdapter.setOnItemClickLitener(new VABaseAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position, String areaCode) {
                            // The area code is saved before the activity starts, and only the area
                            // name travels as an extra. position indexes the same list the adapter
                            // was built from.
                            loginInfoUtils.savevillageareaCode(areaCode);
                            Intent intent = new Intent(getActivity(), VillageArchivesActivity.class);
                            intent.putExtra("title", vaBaseInfoBeans.get(position).getAreaName());
                            getActivity().startActivity(intent);
                        }
                    });
                    rcContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                } else {
                    UITools.Toast("获取失败");
                }
            }
        };
    }

    @Override
    protected void lazyLoad() {
        // Both flags have to be true: isPrepared holds from onCreateView until onDestroyView, and
        // isVisible reflects the current visibility.
        if (isVisible && isPrepared) {
            initData();
        } else {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        unbinder.unbind();
    }
}
