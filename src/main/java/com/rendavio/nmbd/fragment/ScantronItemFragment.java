package com.rendavio.nmbd.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.ExamolActivity;
import com.rendavio.nmbd.activity.ExamoledActivity;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.URLs;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.ui.NoScrollListview;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 答题卡: the last page of the exam. It lists every question with the answer chosen so far; a tap
 * jumps back to that question, and 交卷 posts ExamolActivity.jsonArray to /examol/choose and then
 * shows the result.
 */
public class ScantronItemFragment extends Fragment {
    @BindView(R.id.timu_lv)
    NoScrollListview timuLv;
    @BindView(R.id.tv_submit_result)
    TextView tvSubmitResult;

    private Unbinder unbinder;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private DialogLoading dialogLoading;
    /**
     * Number of questions without an answer, counted each time the sheet is built.
     */
    private int unanswered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        View view = inflater.inflate(R.layout.fragment_scantron_item, container, false);
        unbinder = ButterKnife.bind(this, view);

        timuLv.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, getItems()));
        timuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到指定题目
                Intent intent = new Intent("com.leyikao.jumptopage");
                intent.putExtra("index", position);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });
        tvSubmitResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unanswered > 0) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("还有" + unanswered + "道题未作答，确定交卷吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submit();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else {
                    submit();
                }
            }
        });
        return view;
    }

    /**
     * One line per question: its number and the choice stored at its slot of jsonArray.
     */
    private List<String> getItems() {
        List<String> items = new ArrayList<>();
        unanswered = 0;
        int total = Integer.parseInt(ExamolActivity.examolInfo.getTotalQuestions());
        for (int i = 0; i < total; i++) {
            JSONObject answer = ExamolActivity.jsonArray.optJSONObject(i);
            String choice = answer == null ? "" : answer.optString("choice");
            if (choice.isEmpty()) {
                unanswered++;
                items.add("第" + (i + 1) + "题    未答");
            } else {
                items.add("第" + (i + 1) + "题    已答：" + choice);
            }
        }
        return items;
    }

    /**
     * 交卷: the answers go up as the JSON text of [{papersQuestionsId, choice}].
     */
    private void submit() {
        final String id = getActivity().getIntent().getStringExtra("id");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", loginInfoUtils.getToken());
        map.put("choices", ExamolActivity.jsonArray.toString());
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在提交");
        }
        dialogLoading.startProgress();
        tvSubmitResult.setEnabled(false);
        QNHttp.post(URLs.UP_EXAMOL_DETAIL, map, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo response) {
                dialogLoading.stopProgress();
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccess()) {
                    ToastUtil.showToast("交卷成功");
                    Intent intent = new Intent(getActivity(), ExamoledActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    if (tvSubmitResult != null) {
                        tvSubmitResult.setEnabled(true);
                    }
                    ToastUtil.showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                dialogLoading.stopProgress();
                LogUtils.e(e.toString());
                if (tvSubmitResult != null) {
                    tvSubmitResult.setEnabled(true);
                }
                ToastUtil.showToast("提交失败");
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && timuLv != null) {
            timuLv.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, getItems()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
