/*
 * Shows a searchable list of documents for one category in a RecyclerView. The category comes in
 * through the constructor, is stored in the arguments, and is read back in onCreateView. lazyLoad
 * runs the first load through initData with an empty name, and each text change in nameEt sends
 * another query with the typed text. Category 4 calls queryEDUForce without any name, and every
 * other category calls queryVillageForce. All replies go to one shared listener, which replaces
 * the adapter with the new list or shows a failure toast.
 */
package com.rendavio.nmbd.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.ImportantFilesAdapter;
import com.rendavio.nmbd.bean.ImportantFilesBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.ImportantFilesHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.UITools;

import java.util.List;

/**
 * Suppressed because the fragment takes its category through a constructor, which also keeps it
 * in the arguments.
 */
@SuppressLint("ValidFragment")
public class ImportantFilesFragment extends LazyFragment {
    Unbinder unbinder;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.search_name)
    ImageView searchName;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    private DialogLoading dialogLoading;
    private CommonListener<List<ImportantFilesBean>> listener;
    private ImportantFilesAdapter personInVillageAdapter;
    private boolean isPrepared = false;
    /**
     * Starts at 1 and is never changed here, so every query asks for page 1.
     */
    private int currentPage = 1;
    /**
     * Chooses the query: 4 selects queryEDUForce, and any other value selects queryVillageForce.
     * It is also passed to the adapter.
     */
    private int category;

    /**
     * Needed so the system can recreate the fragment. An instance made this way gets its category
     * only from the arguments.
     */
    public ImportantFilesFragment() {
    }

    /**
     * The category is also kept in the arguments, so a fragment recreated by the system through
     * the empty constructor still has it.
     */
    public ImportantFilesFragment(int category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preson_in_village, null);
        unbinder = ButterKnife.bind(this, view);
        // Requires arguments to be set: the category constructor sets them, and an instance from
        // the empty constructor must get them through setArguments or a system restore, or getInt
        // is called on null.
        category = getArguments().getInt("category");
        initListener();
        isPrepared = true;
        // The search row is made visible before the first load.
        searchLl.setVisibility(View.VISIBLE);
        lazyLoad();
        // Each edit sends a new query with no delay, so typing "abc" sends three queries and
        // deleting text sends more. The shared listener shows whichever reply comes last.
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The dialog is only created and started here if initData has not made one yet.
                // Once it exists, searches run without restarting it.
                if (dialogLoading == null) {
                    dialogLoading = new DialogLoading(getActivity());
                    dialogLoading.setProgressText("正在加载");
                    dialogLoading.startProgress();
                }
                // For category 4 the typed text is not sent, so the query is the same one initData
                // sends.
                if (category == 4) {
                    ImportantFilesHttp.queryEDUForce(listener, currentPage, category);
                } else {
                    ImportantFilesHttp.queryVillageForce(listener, currentPage, category, nameEt.getText().toString());
                }
            }
        });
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
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
        }
        dialogLoading.setProgressText("正在获取...");
        dialogLoading.startProgress();
        // The first load sends an empty name, which is the same request as a cleared search box.
        if (category == 4) {
            ImportantFilesHttp.queryEDUForce(listener, currentPage, category);
        } else {
            ImportantFilesHttp.queryVillageForce(listener, currentPage, category, "");
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        listener = new CommonListener<List<ImportantFilesBean>>() {
            @Override
            public void response(List<ImportantFilesBean> result) {
                // The dialog is stopped on every reply, whether it came from the first load or
                // from a search.
                if (dialogLoading != null)
                    dialogLoading.stopProgress();
                // Nothing more is done once the view has been unbound.
                if (rcContent == null)
                    return;
                if (result != null) {
                    // Each reply builds a new adapter with the category, replacing the rows from
                    // any earlier query.
                    personInVillageAdapter = new ImportantFilesAdapter(getActivity(), result, category);
                    rcContent.setAdapter(personInVillageAdapter);
                    rcContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.divider_bg_5px);
                    dividerItemDecoration.setDrawable(drawable);
                } else {
                    UITools.Toast("获取失败");
                }
            }
        };
    }

    @Override
    protected void lazyLoad() {
        // Search queries do not pass through this check; only the initial load waits for
        // visibility and a built view.
        if (!isVisible || !isPrepared) {
            return;
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, which also nulls rcContent so later replies return early.
        isPrepared = false;
        unbinder.unbind();
    }
}
