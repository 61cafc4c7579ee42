/*
 * Runs an online exam as a pager of question pages. onCreate resets the static jsonArray, turns
 * off swiping and requests the exam detail with the "id" extra and the token. It then registers a
 * local receiver for two actions that move pages. On success examolInfo is set and an
 * ItemPageAdapter is attached. Swiping is turned back on only when jumpToNext moves past the last
 * question. Landing on the page at index totalQuestions refreshes the adapter and shows a hint
 * dialog. jsonArray, currentIndex and examolInfo are public static, so code outside this class can
 * read them.
 */
package com.rendavio.nmbd.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.ItemPageAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.ExamolInfo;
import com.rendavio.nmbd.bean.ExamolResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.ControlScrollViewPager;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONArray;

public class ExamolActivity extends BaseActivity {
    @BindView(R.id.vp)
    ControlScrollViewPager vp;
    private ItemPageAdapter pagerAdapter;
    /**
     * Reset to empty on each onCreate, so content from an earlier launch does not carry over.
     */
    public static JSONArray jsonArray;
    /**
     * Set from onPageScrollStateChanged, so it holds the last scroll state, not a page index.
     */
    public static int currentIndex;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    /**
     * Set only when the detail request succeeds. The page listener and jumpToNext read
     * getTotalQuestions from it.
     */
    public static ExamolInfo examolInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examol);
        ButterKnife.bind(this);
        title_txt.setText("在线考试");
        App.getInstance().addActivity_(this);
        jsonArray = new JSONArray();

        // setScanScroll(false) here and setScanScroll(true) in jumpToNext mark the start and end
        // of the question phase.
        vp.setScanScroll(false);

        loadData();
        // This runs before the asynchronous load sets an adapter.
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index totalQuestions is one past the last question. With 10 questions, pages 0–9
                // are questions, and selecting page 10 refreshes the adapter and shows the dialog.
                if (position == Integer.parseInt(examolInfo.getTotalQuestions())) {
                    pagerAdapter.notifyDataSetChanged();
                    new AlertDialog.Builder(ExamolActivity.this)
                            .setTitle("提示")
                            .setMessage("可左右滑动界面修改您已选择的答案")
                            .setPositiveButton("确定", null)
                            .show();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                currentIndex = state;
            }
        });

        // Local broadcasts let code outside this activity move the pager without holding a
        // reference to it.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.jumptonext");
        intentFilter.addAction("com.leyikao.jumptopage");
        localBroadcastManager.registerReceiver(mMessageReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so no receiver outlives the
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    public void jumpToNext() {
        int currentItem = vp.getCurrentItem();
        vp.setCurrentItem(currentItem + 1);
        // currentItem is the page before the move. With 10 questions, moving from 9 to 10 turns
        // swiping on and refreshes the adapter.
        if (currentItem == Integer.parseInt(examolInfo.getTotalQuestions()) - 1) {
            vp.setScanScroll(true);
            pagerAdapter.notifyDataSetChanged();

        }
    }

    public void jumpToPage(int i) {
        vp.setCurrentItem(i);
    }


    /**
     * 返回广播跳转
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.leyikao.jumptonext")) {// 跳转到下一页
                jumpToNext();
            } else if (intent.getAction().equals("com.leyikao.jumptopage")) {// 跳转到指定页
                // Defaults to page 0 when the broadcast carries no "index" extra.
                int i = intent.getIntExtra("index", 0);
                jumpToPage(i);
            }
        }
    };

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("token", loginInfoUtils.getToken());
        QNHttp.post("https://partyedu.example:91/edu-api/examol/queryDetail", map, new CommonCallBack<ExamolResponse>() {
            @Override
            public void onError(Exception ex) {
                Log.e("ExamolActivity", ex.toString());
                ToastUtil.showToast("网络请求失败");
            }

            @Override
            public void onSuccess(ExamolResponse bean) {
                if (bean.isSuccess()) {

                    // examolInfo is assigned before the adapter is created, so its pages can read
                    // the loaded exam.
                    examolInfo = bean.getRows();
                    pagerAdapter = new ItemPageAdapter(getSupportFragmentManager());
                    vp.setAdapter(pagerAdapter);

                } else {
                    // On a server-side failure no adapter is set and the server's message is
                    // shown.
                    ToastUtil.showToast(bean.getMessage());
                }
            }
        });
    }
}
