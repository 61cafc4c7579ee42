package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.utils.NewsDetailUtils;
import com.rendavio.nmbd.utils.ToastUtil;

/**
 * 视频播放
 * Plays the video whose address the caller saved through NewsDetailUtils just before starting
 * this screen: an uploaded http address, a local file path or a content Uri string. The detail
 * screens start it without extras. The forms pass int "b" = 2 and start it for a result; then the
 * toolbar offers "删除", which finishes with result code 4 and int "c" = 3 so the form drops its
 * video.
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    private NewsDetailUtils newsDetailUtils = new NewsDetailUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        setTitle("视频");
        App.getInstance().addActivity_(this);

        if (getIntent().getIntExtra("b", 0) == 2) {
            tv_ensure.setVisibility(View.VISIBLE);
            tv_ensure.setText("删除");
            tv_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoView.stopPlayback();
                    Intent intent = new Intent();
                    intent.putExtra("c", 3);
                    setResult(4, intent);
                    finish();
                }
            });
        } else {
            tv_ensure.setVisibility(View.GONE);
        }

        String videoUrl = newsDetailUtils.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.showToast("视频地址为空");
            return;
        }
        // The framework's controller, not the compressor class of the same simple name in
        // videocompression.
        videoView.setMediaController(new android.widget.MediaController(this));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                ToastUtil.showToast("视频播放失败");
                return true;
            }
        });
        videoView.setVideoPath(videoUrl);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
