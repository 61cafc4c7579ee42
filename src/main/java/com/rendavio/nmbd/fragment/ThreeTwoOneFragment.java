/*
 * Lists search results for a typed name, fetched through ThreeTwoOneHttp.queryVillageForce.
 * onCreateView binds the views, builds the response listener, marks the view prepared and calls
 * lazyLoad, which fetches only when the fragment is also visible. A fetch also runs on each tap of
 * the search icon and after every text change, and each fetch starts the shared loading dialog.
 * The listener stops that dialog and fills the RecyclerView with a fresh adapter. onDestroyView
 * clears the prepared flag and unbinds, and a response arriving after that returns early.
 */
package com.rendavio.nmbd.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.ThreeTwoOneAdapter;
import com.rendavio.nmbd.bean.ThreeTwoOneBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.ThreeTwoOneHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.UITools;

import java.util.List;

public class ThreeTwoOneFragment extends LazyFragment {
    Unbinder unbinder;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    /**
     * Built once per view in initListener and passed to every query, so it has to exist before
     * lazyLoad or any click can fetch.
     */
    private CommonListener<List<ThreeTwoOneBean>> listener;
    private ThreeTwoOneAdapter personInVillageAdapter;
    @BindView(R.id.name_et)
    EditText name_et;
    private DialogLoading dialogLoading;
    private String name;
    @BindView(R.id.search_name)
    ImageView search_name;
    /**
     * True only while a view exists; together with the isVisible flag, it gates lazyLoad.
     */
    private boolean isPrepared = false;
    /**
     * Holds the divider attached by the latest response, so the next response can remove it before
     * adding its own.
     */
    private DividerItemDecoration dividerDecoration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three_two_one, null);
        unbinder = ButterKnife.bind(this, view);
        // initListener has to come before lazyLoad, since initData hands listener to the query.
        initListener();
        isPrepared = true;
        lazyLoad();
        search_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including one that empties the field, sends a query with the current
                // text. The dialog is created on first use and reused afterwards.
                if (dialogLoading == null) {
                    dialogLoading = new DialogLoading(getActivity());
                }
                dialogLoading.setProgressText("正在获取...");
                dialogLoading.startProgress();
                name = name_et.getText().toString();
                ThreeTwoOneHttp.queryVillageForce(listener, name);

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shared by lazyLoad and the search icon. It reads the field at call time, so an empty field
     * sends an empty name.
     */
    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
        }
        dialogLoading.setProgressText("正在获取...");
        dialogLoading.startProgress();
        name = name_et.getText().toString();
        ThreeTwoOneHttp.queryVillageForce(listener, name);
    }

    private void initListener() {
        listener = new CommonListener<List<ThreeTwoOneBean>>() {
            @Override
            public void response(List<ThreeTwoOneBean> personInVillageInfo) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // After onDestroyView, unbind has nulled rcContent, so a late response only stops
                // the dialog and then returns.
                if (rcContent == null || getActivity() == null) {
                    return;
                }
                // A null list is treated as a failure and only shows a toast. A non-null list,
                // even an empty one, replaces the adapter.
                if (personInVillageInfo != null) {
                    personInVillageAdapter = new ThreeTwoOneAdapter(getActivity(), personInVillageInfo);
                    rcContent.setAdapter(personInVillageAdapter);
                    rcContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                    dividerItemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.divider_bg_5px));
                    // Replaces the previous divider so only one decoration is attached.
                    if (dividerDecoration != null) {
                        rcContent.removeItemDecoration(dividerDecoration);
                    }
                    rcContent.addItemDecoration(dividerItemDecoration);
                    dividerDecoration = dividerItemDecoration;
                } else {
                    UITools.Toast("获取失败");
                }
            }
        };
    }

    @Override
    protected void lazyLoad() {
        // Both flags have to be true, so the call from onCreateView fetches nothing while the
        // fragment is not visible.
        if (isVisible && isPrepared) {
            initData();
        } else {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so lazyLoad will not fetch again until a new view is created.
        isPrepared = false;
        unbinder.unbind();
    }
}
