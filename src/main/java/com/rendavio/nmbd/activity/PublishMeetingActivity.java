/*
 * Lets the user write a meeting notice (title, content, optional target unit, priority and
 * recipients) and post it to the server. Recipients are held in two parallel lists, display names
 * and ids. The grid shows them, a chooser screen replaces them, and tapping a grid cell removes
 * one. The send button checks title and content, then publish turns the ids and the chosen
 * priority into form fields; a successful reply closes the screen.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.GridFriendsAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishMeetingActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    EditText titleTv;
    @BindView(R.id.content_tv)
    EditText contentTv;
    @BindView(R.id.deal_type_sp)
    Spinner dealTypeSp;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.name_gv)
    GridView nameGv;
    @BindView(R.id.up_tv)
    TextView upTv;
    private ArrayAdapter<String> adapterSp1;
    @BindView(R.id.unit_tv)
    EditText unitTv;
    /**
     * Holds the spinner's current label. It starts at the first label so a level is set even if no
     * selection event arrives.
     */
    private String dealType = "一般";
    /**
     * Names and ids stay aligned by index: entry i of list belongs to entry i of listId, so every
     * add, remove or replacement must touch both.
     */
    private List<String> list = new ArrayList<>();
    private List<String> listId = new ArrayList<>();
    private GridFriendsAdapter gridFriendsAdapter;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_meeting);
        ButterKnife.bind(this);
        setTitle("发布会议");
        App.getInstance().addActivity_(this);

        // The order of these labels fixes spinner positions 0, 1 and 2, which publish later turns
        // into levels 1, 2 and 3.
        List<String> data_list1 = new ArrayList<>();
        data_list1.add("一般");
        data_list1.add("重要");
        data_list1.add("紧急");

        adapterSp1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data_list1);
        adapterSp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dealTypeSp.setAdapter(adapterSp1);
        gridFriendsAdapter = new GridFriendsAdapter(this, list);
        nameGv.setAdapter(gridFriendsAdapter);
        nameGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the same position from both lists to keep them paired, then refreshes
                // the grid; tapping the second cell of [A, B, C] leaves [A, C], with the ids still
                // in step.
                list.remove(position);
                listId.remove(position);
                gridFriendsAdapter.setData(list);
            }
        });
        dealTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label rather than the position; publish compares this text to choose
                // the level.
                dealType = adapterSp1.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishMeetingActivity.this, ChooseFriendActivity.class);
                // Passes the current picks so the chooser can start from them; the casts hold
                // because the field initializers and getStringArrayListExtra both supply ArrayList
                // instances.
                intent.putStringArrayListExtra("name1", (ArrayList<String>) list);
                intent.putStringArrayListExtra("Id1", (ArrayList<String>) listId);
                // Request code 1 is the one onActivityResult matches.
                startActivityForResult(intent, 1);
            }
        });
        upTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops with a toast before any network work when title or content is empty; unit
                // and recipients may stay empty.
                if (titleTv.getText().toString().equals("")) {
                    ToastUtil.showToast("标题不能为空");
                    return;
                }
                if (contentTv.getText().toString().equals("")) {
                    ToastUtil.showToast("内容不能为空");
                    return;
                }
                publish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's reply (request 1, result code 2) is handled; any other result leaves
        // the lists as they were.
        if (resultCode == 2 && requestCode == 1) {
            // Replaces both lists wholesale rather than merging. The grid listener reads these
            // fields at click time, so later taps act on the new lists.
            list = data.getStringArrayListExtra("name");
            listId = data.getStringArrayListExtra("Id");
            gridFriendsAdapter.setData(list);


        }
    }

    /**
     * Builds the form and posts it. Failures only reach the log, so the screen stays open for
     * another try.
     */
    private void publish() {
        String str = "";

        // Joins ids with commas and no trailing comma: ids [7, 12, 30] give "7,12,30", and no
        // recipients give an empty string, which is still sent.
        for (int i = 0; i < listId.size(); i++) {
            if (i == listId.size() - 1) {
                str = str + listId.get(i);
            } else {
                str = str + listId.get(i) + ",";
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("title", titleTv.getText().toString());
        // When the unit field is empty, targetUnit is left out of the form entirely rather than
        // sent blank.
        if(!unitTv.getText().toString().isEmpty()) {
            map.put("targetUnit", unitTv.getText().toString());
        }
        map.put("content", contentTv.getText().toString());
        map.put("token", loginInfoUtils.getToken());
        // Maps the label to the level sent: 一般 gives 1, 重要 gives 2, 紧急 gives 3.
        if (dealType.equals("一般")) {
            map.put("level", "1");
        }
        if (dealType.equals("重要")) {
            map.put("level", "2");
        }
        if (dealType.equals("紧急")) {
            map.put("level", "3");
        }
        map.put("recipient", str);
        QNHttp.post("https://meeting.example:91/api/appMeetingNotice/add", map, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                // A reply can arrive yet report failure; only isSuccess closes the screen, and
                // otherwise the server message is logged.
                if (baseInfo.isSuccess()) {
                    ToastUtil.showToast("发布成功");
                    finish();
                } else {
                    LogUtils.e(baseInfo.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }
        });

    }

}
