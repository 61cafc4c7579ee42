/*
 * Loads the villager information list once and shows it in a RecyclerView. onCreateView binds the
 * views, creates the response listener, marks the fragment prepared and calls lazyLoad, which
 * fetches only while the fragment is both visible and prepared. initData shows a progress dialog
 * and passes the listener to VillageArchivesHttp.queryVillagerInfo; the listener stops the dialog
 * and either installs a new adapter, layout manager and divider, or shows a failure toast when the
 * list is null. onDestroyView clears the prepared flag and unbinds the views.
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
import com.rendavio.nmbd.adapter.VillagerInfoAdapter;
import com.rendavio.nmbd.bean.VillagerInfoBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.VillageArchivesHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.UITools;

import java.util.List;

/**
 * 村情档案-人群信息
 */
public class VillagerInfoFragment extends LazyFragment {

    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    /**
     * Set once views are bound and cleared in onDestroyView, so lazyLoad never fetches into
     * unbound views.
     */
    private boolean isPrepared = false;
    private CommonListener<List<VillagerInfoBean>> listener;
    private VillagerInfoAdapter villagerInfoAdapter;
    private DialogLoading dialogLoading;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_villager_info, null);
        unbinder = ButterKnife.bind(this, view);
        // The listener has to exist before lazyLoad, which may call initData straight away.
        initListener();//初始化Callback
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initListener() {
        listener=new CommonListener<List<VillagerInfoBean>>() {
            @Override
            public void response(List<VillagerInfoBean> villagerInfoBeans) {
                if(dialogLoading!=null){
                    dialogLoading.stopProgress();
                }

                if(villagerInfoBeans!=null){
                    // The response can come back after onDestroyView has unbound the views or the
                    // fragment has left its activity; updating the list then is skipped.
                    if (rcContent == null || getActivity() == null) {
                        return;
                    }
                    villagerInfoAdapter=new VillagerInfoAdapter(getActivity(),villagerInfoBeans);
                    rcContent.setAdapter(villagerInfoAdapter);
                    rcContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                    DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                    itemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.divider_bg_5px));
                    rcContent.addItemDecoration(itemDecoration);
                } else {
                    // A null list is how the request reports failure.
                    UITools.Toast("获取失败");
                }
            }
        };
    }
    private void initData() {
        // The dialog is created once and reused on later loads.
        if(dialogLoading==null){
            dialogLoading=new DialogLoading(getActivity());
        }
        dialogLoading.setProgressText("正在获取...");
        dialogLoading.startProgress();
        VillageArchivesHttp.queryVillagerInfo(listener);
    }
    @Override
    protected void lazyLoad() {
        // The fetch needs both the visibility flag and bound views, so a call while hidden does
        // nothing.
        if (!isVisible || !isPrepared) {
            return;
        }initData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        // Sets the bound view fields to null, which the response listener checks for.
        unbinder.unbind();
    }
}
