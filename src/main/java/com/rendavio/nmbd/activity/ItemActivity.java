package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.utils.ToastUtil;

/**
 * 添加工作事项
 * Writes one work item of a village log. The caller passes the selected category title in "title"
 * (shown above the text box) and starts this screen for a result; the typed text goes back in
 * "content" with result code 2, and the caller files it under the category it had selected.
 */
public class ItemActivity extends BaseActivity {

    @BindView(R.id.category_tv)
    TextView categoryTv;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);
        ButterKnife.bind(this);
        setTitle("工作事项");
        App.getInstance().addActivity_(this);

        // The title is null when the caller's category list has not loaded yet.
        categoryTv.setText(getIntent().getStringExtra("title"));

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = contentEt.getText().toString();
                if (content.trim().isEmpty()) {
                    ToastUtil.showToast("工作内容不能为空");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("content", content);
                setResult(2, intent);
                finish();
            }
        });
    }
}
