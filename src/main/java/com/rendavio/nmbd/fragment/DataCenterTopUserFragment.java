/*
 * Lists the data center's top users in a RecyclerView and fetches them only once the fragment is
 * visible and its view is built. onCreateView binds the list and creates the listener, then calls
 * lazyLoad. lazyLoad sends the query through initData with a progress dialog. Each successful
 * reply builds a new adapter over the returned list, and a null reply shows a failure toast.
 * onDestroyView clears the prepared flag and unbinds, which nulls rcContent, so the listener stops
 * early for late replies.
 */
package com.rendavio.nmbd.fragment;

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
import com.rendavio.nmbd.adapter.DataCenterTopAdapter;
import com.rendavio.nmbd.bean.DataTopUserBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.DataCenterHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.UITools;

import java.util.List;

public class DataCenterTopUserFragment extends LazyFragment {
    Unbinder unbinder;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    private DialogLoading dialogLoading;
    private CommonListener<List<DataTopUserBean>> listener;
    private DataCenterTopAdapter dataCenterTopAdapter;
    /**
     * True only while the view exists; lazyLoad uses it together with the inherited visibility
     * flag.
     */
    private boolean isPrepared = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.data_top_user, null);
        unbinder = ButterKnife.bind(this, view);
        initListener();
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Created once and reused, so repeated loads share one dialog.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
        }
        dialogLoading.setProgressText("正在获取...");
        dialogLoading.startProgress();
        DataCenterHttp.queryTopInfo(listener);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        listener = new CommonListener<List<DataTopUserBean>>() {
            @Override
            public void response(List<DataTopUserBean> result) {
                if (dialogLoading != null)
                    dialogLoading.stopProgress();
                // Nothing more is done once the view has been unbound.
                if (rcContent == null)
                    return;
                // For null the dialog is stopped and a failure toast is shown.
                if (result != null) {
                    // Each reply replaces the adapter instead of adding to it, so the list shows
                    // only the latest result. The layout manager is set again on each reply as
                    // well.
                    dataCenterTopAdapter = new DataCenterTopAdapter(getActivity(), result);
                    rcContent.setAdapter(dataCenterTopAdapter);
                    rcContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                } else {
                    UITools.Toast("获取失败");
                }
            }
        };
    }

    @Override
    protected void lazyLoad() {
        // The first load starts from onCreateView when the fragment is already visible; otherwise
        // it waits until lazyLoad is called again while visible.
        if (!isVisible || !isPrepared) {
            return;
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so lazyLoad does nothing until onCreateView runs again.
        isPrepared = false;
        unbinder.unbind();
    }
}
