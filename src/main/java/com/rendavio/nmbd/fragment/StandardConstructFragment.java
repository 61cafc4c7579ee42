/*
 * Shows a grid of items fetched once the fragment is both visible and has its views bound.
 * onCreateView binds the views, gives the adapter an empty list, creates the result listener and
 * calls lazyLoad. lazyLoad calls initData only when isVisible and isPrepared both hold, and
 * initData shows a progress dialog and starts the request with the listener. The listener stops
 * the dialog and passes the list to the adapter, or shows a toast when the result is null, and
 * onDestroyView clears isPrepared and unbinds the views.
 */
package com.rendavio.nmbd.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.StandardConstructAdapter;
import com.rendavio.nmbd.bean.StandardConstructBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.StandardConstructHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.UITools;

import java.util.ArrayList;
import java.util.List;

/**
 * 标准化建设展示
 */

public class StandardConstructFragment extends LazyFragment {


    @BindView(R.id.standrd_grid)
    GridView standrdGrid;
    Unbinder unbinder;
    private DialogLoading dialogLoading;
    private CommonListener<List<StandardConstructBean>> listener;
    private List<StandardConstructBean> standardConstructBeanList;
    private StandardConstructAdapter standardConstructAdapter;
    /**
     * True only between view binding and onDestroyView, so initData is never reached while the
     * grid is unbound.
     */
    private boolean isPrepared = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_standard_construct, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Must come before lazyLoad, since initData passes this listener to the request.
        initListener();
        isPrepared = true;
        // Loads at once if the fragment is already visible when its view is created.
        lazyLoad();
        return view;
    }



    private void initView() {
        standardConstructBeanList = new ArrayList<>();
        standardConstructAdapter = new StandardConstructAdapter(getActivity(), standardConstructBeanList);
        standrdGrid.setAdapter(standardConstructAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
        }
        dialogLoading.setProgressText("正在获取...");
        dialogLoading.startProgress();
        StandardConstructHttp.queryVillageForce(listener, "2");
    }

    private void initListener() {
        listener = new CommonListener<List<StandardConstructBean>>() {
            @Override
            public void response(List<StandardConstructBean> standardConstructBeen) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // A null result counts as failure; an empty list still reaches the adapter and
                // leaves the grid empty.
                if (standardConstructBeen != null) {
                    standardConstructAdapter.setData(standardConstructBeen);
                } else {
                    UITools.Toast("获取失败");
                }


            }
        };

    }
    /**
     * 延迟加载
     */
    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        } else {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so a later lazyLoad cannot start a request for the destroyed
        // view.
        isPrepared = false;
        unbinder.unbind();
    }
}
