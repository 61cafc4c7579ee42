/*
 * Shows four summary numbers from the data center in four text views, and loads them only once the
 * fragment is visible and its view exists. onCreateView binds the views, builds the reply
 * listener, marks the fragment prepared and then tries lazyLoad. lazyLoad calls initData, which
 * starts the progress dialog and sends the query with that listener. onDestroyView clears the
 * prepared flag and unbinds, so a reply that arrives later finds num1 null and leaves the views
 * alone.
 */
package com.rendavio.nmbd.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.DataBasicInfoBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.DataCenterHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.UITools;

public class DataCenterBaseInfoFragment extends LazyFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound text views
     * are null outside that span.
     */
    Unbinder unbinder;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.num4)
    TextView num4;
    private DialogLoading dialogLoading;
    private CommonListener<DataBasicInfoBean> listener;
    /**
     * True only between onCreateView and onDestroyView; lazyLoad checks it so no query starts
     * while there are no views to fill.
     */
    private boolean isPrepared = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.data_basic_data, null);
        unbinder = ButterKnife.bind(this, view);
        // The listener must exist before lazyLoad runs, because initData hands it to the query.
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
        // The dialog is made once and reused by later loads of this fragment.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
        }
        dialogLoading.setProgressText("正在获取...");
        dialogLoading.startProgress();
        DataCenterHttp.queryDataCenterBaseInfo(listener);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        listener = new CommonListener<DataBasicInfoBean>() {
            @Override
            public void response(DataBasicInfoBean result) {
                if (dialogLoading != null)
                    dialogLoading.stopProgress();
                // A null result stops the progress dialog and shows a failure toast; a reply after
                // the views are unbound is ignored.
                if (result != null && num1 != null) {
                    num1.setText(result.getNum1());
                    num2.setText(result.getNum2());
                    num3.setText(result.getNum3());
                    num4.setText(result.getNum4());
                } else {
                    if (result == null)
                        UITools.Toast("获取失败");
                }
            }
        };
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set: a visible fragment without a view, or a built but hidden one,
        // starts nothing.
        if (!isVisible || !isPrepared) {
            return;
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so that a later lazyLoad call cannot start a load for views
        // that are gone.
        isPrepared = false;
        unbinder.unbind();
    }
}
