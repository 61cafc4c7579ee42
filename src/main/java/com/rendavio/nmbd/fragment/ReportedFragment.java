package com.rendavio.nmbd.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.ReportSafetyCountAdapter;
import com.rendavio.nmbd.bean.ReportSafetyCountInfo;
import com.rendavio.nmbd.bean.ReportSafetyCountResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the teams that have reported today, with reporter, time, channel and report type. The list
 * is reloaded from the server on every onResume; lazyLoad does nothing.
 */
public class ReportedFragment extends LazyFragment {
    @BindView(R.id.place_list)
    ListView placeList;
    Unbinder unbinder;
    private ReportSafetyCountAdapter adapter;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    List<ReportSafetyCountInfo> reportTeams = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        adapter = new ReportSafetyCountAdapter(getActivity(), reportTeams);
        placeList.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        QNHttp.postBySessionId("/appPeace/queryStatisticsDetail", map, new CommonCallBack<ReportSafetyCountResponse>() {
            @Override
            public void onSuccess(ReportSafetyCountResponse response) {
                if (response.isSuccess() && response.getRows() != null && response.getRows().getReportTeams() != null) {
                    reportTeams.clear();
                    reportTeams.addAll(response.getRows().getReportTeams());
                    adapter.setData(reportTeams);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initStatus();
    }
}
