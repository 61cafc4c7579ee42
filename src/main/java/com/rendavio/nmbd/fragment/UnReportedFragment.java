/*
 * Shows the names of teams that have not reported, reloading them from the server on every resume.
 * onCreateView binds the ListView and attaches an adapter over the shared name list. onResume
 * posts the login token to the not-reported-team endpoint. On success, the rows string is split
 * into names that replace the list contents and are handed to the adapter. Errors are shown as a
 * toast.
 */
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
import com.rendavio.nmbd.adapter.UnReportTeamsAdapter;
import com.rendavio.nmbd.bean.unReportTeamsInfo;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnReportedFragment extends LazyFragment {
    @BindView(R.id.place_list)
    ListView placeList;
    Unbinder unbinder;
    private UnReportTeamsAdapter adapter;
    private unReportTeamsInfo unReportTeamsBean=new unReportTeamsInfo();
    private LoginInfoUtils loginInfoUtils=new LoginInfoUtils();
     /**
      * The same list instance is given to the adapter in initView and refilled by each successful
      * response.
      */
     List<String> name=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, null);
        unbinder = ButterKnife.bind(this, view);
          initView();
        return view;
    }
    private void initView(){
        adapter=new UnReportTeamsAdapter(getActivity(),name);
        placeList.setAdapter(adapter);
    }

    /**
     * Loading is driven by onResume instead, so visibility changes start no request here.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    private void initStatus(){
        // The stored login token is the only parameter sent.
        HashMap<String,String> map=new HashMap<>();
        map.put("token",loginInfoUtils.getToken());
        QNHttp.postBySessionId("/appPeace/queryNotReportedTeam", map, new CommonCallBack<unReportTeamsInfo>() {
            @Override
            public void onSuccess(unReportTeamsInfo unReportTeamsInfo) {
                  // A reply flagged as unsuccessful leaves the current list and adapter as they
                  // were.
                  if (unReportTeamsInfo.isSuccess()){
                      String str = unReportTeamsInfo.getRows();

                      // Names are separated by the full-width comma. For example, rows "A，B，C"
                      // yields three entries, while an ASCII comma does not split.
                      String[] ss = str.split("，");
                      // each resume reloads the full list
                      name.clear();
                      for(int i=0;i<ss.length;i++){
                          name.add(ss[i]);

                      }
                      adapter.setData(name);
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
