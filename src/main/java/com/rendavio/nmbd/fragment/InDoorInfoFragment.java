/*
 * Shows one household's header and its member list. The header's name, number, info and photo come
 * from the fragment's arguments, and the list is fetched for the "id" argument. onCreateView binds
 * the views and creates the listener, then calls lazyLoad. Once the fragment is visible and
 * prepared, lazyLoad calls initData. initData fills the header, loads the photo with Glide, starts
 * the progress dialog and sends the query. A successful reply replaces the adapter and the
 * divider, and a null reply shows a failure toast.
 */
package com.rendavio.nmbd.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.InDoorInfoAdapter;
import com.rendavio.nmbd.bean.InDoorInfoBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.InDoorInfoHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.UITools;

import java.util.List;

public class InDoorInfoFragment extends LazyFragment {
    Unbinder unbinder;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.home_num)
    TextView home_num;
    @BindView(R.id.basic_info)
    TextView basic_info;
    private DialogLoading dialogLoading;
    private CommonListener<List<InDoorInfoBean>> listener;
    private InDoorInfoAdapter villagerInfoAdapter;
    /**
     * Holds the divider from the last successful reply so the next reply can remove it before
     * adding its own.
     */
    private DividerItemDecoration dividerItemDecoration;
    private boolean isPrepared = false;
    /**
     * Holds the "id" argument used for the query. It stays null when there are no arguments.
     */
    private String Str;
    /**
     * Together with num, info and photo, it is copied from the arguments on each load, and only
     * the view text and Glide use it.
     */
    private String name;
    private String num;
    private String info;
    private String photo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indoor_info, null);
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
     * 初始化监听器
     */
    private void initListener() {
        listener = new CommonListener<List<InDoorInfoBean>>() {
            @Override
            public void response(List<InDoorInfoBean> result) {
                if (dialogLoading != null)
                    dialogLoading.stopProgress();
                // Once onDestroyView has unbound the views, a late reply only stops the dialog.
                if (rcContent == null)
                    return;
                if (result != null) {
                    // A new adapter replaces the old one on each successful reply, so only the
                    // latest list is shown.
                    villagerInfoAdapter = new InDoorInfoAdapter(getActivity(), result);
                    rcContent.setAdapter(villagerInfoAdapter);
                    rcContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                    if (dividerItemDecoration != null)
                        rcContent.removeItemDecoration(dividerItemDecoration);
                    dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.divider_bg_5px);
                    dividerItemDecoration.setDrawable(drawable);
                    // The previous divider is removed before a new one is added, so loads do not stack them.
                    rcContent.addItemDecoration(dividerItemDecoration);
                } else {
                    UITools.Toast("获取失败");
                }
            }
        };
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The header is filled only when arguments exist. Without them, the header views keep
        // their layout content and the query is sent with a null id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Str = arguments.getString("id");
            name = arguments.getString("name");
            num = arguments.getString("num");
            info = arguments.getString("info");
            photo = arguments.getString("photo");
            // A key that is missing from the arguments gives null, and setText(null) leaves the
            // text view empty.
            name_tv.setText(name);
            home_num.setText(num);
            basic_info.setText(info);
            // Glide.with(this) ties the image request to this fragment's lifecycle.
            Glide.with(this).load(photo).into(photoIv);
        }
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
        }
        dialogLoading.setProgressText("正在获取...");
        dialogLoading.startProgress();
        // The header is filled before the query, so it shows while the list is still loading.
        InDoorInfoHttp.queryVillageBaseInfo(listener, Str);
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so lazyLoad does not touch the released header views.
        isPrepared = false;
        unbinder.unbind();
    }
}
