/*
 * Loads the household situation list for the "id" given in the fragment's arguments and shows it
 * in a RecyclerView with a custom divider. onCreateView binds the list and builds the listener,
 * then calls lazyLoad. When the fragment is visible and prepared, lazyLoad runs initData, which
 * reads the id, starts the progress dialog and sends the query. A successful reply swaps in a new
 * adapter and exactly one divider, and a null reply shows a failure toast. The listener skips all
 * view work once onDestroyView has unbound rcContent.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.HomeSituationAdapter;
import com.rendavio.nmbd.bean.HomeSituationBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.InDoorInfoHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.UITools;

import java.util.List;

public class HomeSituationFragment extends LazyFragment {
    Unbinder unbinder;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    private DialogLoading dialogLoading;
    private CommonListener<List<HomeSituationBean>> listener;
    private HomeSituationAdapter personInVillageAdapter;
    /**
     * Remembers the decoration added by the last reply so the next reply can remove it first.
     */
    private DividerItemDecoration divider;
    private boolean isPrepared = false;
    /**
     * Holds the "id" argument. It stays null when there are no arguments, and it is passed to the
     * query as it is.
     */
    private String Str;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_fragment, null);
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
        // The arguments are read on every load, so each query uses the id they hold at that time.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Str = arguments.getString("id");
        }
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
        }
        dialogLoading.setProgressText("正在获取...");
        dialogLoading.startProgress();
        InDoorInfoHttp.queryHomeSituation(listener, Str);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        listener = new CommonListener<List<HomeSituationBean>>() {
            @Override
            public void response(List<HomeSituationBean> result) {
                if (dialogLoading != null)
                    dialogLoading.stopProgress();
                // After onDestroyView the list is null, so a late reply only stops the dialog.
                if (rcContent == null) {
                    return;
                }
                if (result != null) {
                    // A new adapter over the reply replaces the old one, so rows from an earlier
                    // load are not kept.
                    personInVillageAdapter = new HomeSituationAdapter(getActivity(), result);
                    rcContent.setAdapter(personInVillageAdapter);
                    rcContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                    if (divider != null) {
                        rcContent.removeItemDecoration(divider);
                    }
                    divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                    // Gives the divider the look of divider_bg_5px rather than the default list
                    // divider.
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.divider_bg_5px);
                    divider.setDrawable(drawable);
                    // The previous divider is removed before a new one is added on each successful
                    // reply, so only one decoration is present.
                    rcContent.addItemDecoration(divider);
                } else {
                    UITools.Toast("获取失败");
                }
            }
        };
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            // Loading waits until the fragment is visible and its view is built, so one that is
            // never shown sends no query.
            return;
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so lazyLoad stays idle until a new view is created.
        isPrepared = false;
        unbinder.unbind();
    }
}
