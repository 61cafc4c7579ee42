package com.zenretro.hsbdimlibrary.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.imui.messages.BaseMessageViewHolder;
import cn.jiguang.imui.messages.MessageListStyle;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.zenretro.hsbdimlibrary.R;
import com.zenretro.hsbdimlibrary.pojo.MyMessage;
import com.zenretro.hsbdimlibrary.pojo.VideoContent;

import java.util.Locale;

/**
 * Row of a received video (layout item_messagelist_recieve_video): time, sender avatar and name,
 * a cover with the duration. The cover is the thumbnail the sender put in the message, or a frame
 * of the local file when there is none; a click opens the video through the list's click listener.
 */
public class VideoViewHolder extends BaseMessageViewHolder<MyMessage> implements MsgListAdapter.DefaultMessageViewHolder {

    private final TextView mTextDate;
    private final ImageView mImageAvatar;
    private final TextView mDisplayNameTv;
    private final ImageView mImageCover;
    private final TextView mTvDuration;

    public VideoViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mTextDate = itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mImageAvatar = itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
        mDisplayNameTv = itemView.findViewById(R.id.aurora_tv_msgitem_receiver_display_name);
        mImageCover = itemView.findViewById(R.id.aurora_iv_msgitem_cover);
        mTvDuration = itemView.findViewById(R.id.aurora_tv_duration);
    }

    @Override
    public void onBind(final MyMessage message) {
        String timeString = message.getTimeString();
        if (!TextUtils.isEmpty(timeString)) {
            mTextDate.setVisibility(View.VISIBLE);
            mTextDate.setText(timeString);
        } else {
            mTextDate.setVisibility(View.GONE);
        }

        if (message.getFromUser() != null) {
            mDisplayNameTv.setText(message.getFromUser().getDisplayName());
        }
        if (mImageLoader != null) {
            if (message.getFromUser() != null && !TextUtils.isEmpty(message.getFromUser().getAvatarFilePath())) {
                mImageLoader.loadAvatarImage(mImageAvatar, message.getFromUser().getAvatarFilePath());
            }
            String thumb = message.getContent() instanceof VideoContent ? ((VideoContent) message.getContent()).getThumb() : null;
            if (!TextUtils.isEmpty(thumb)) {
                mImageLoader.loadImage(mImageCover, thumb);
            } else if (!TextUtils.isEmpty(message.getMediaFilePath())) {
                mImageLoader.loadVideo(mImageCover, message.getMediaFilePath());
            }
        }

        long duration = message.getDuration();
        mTvDuration.setText(String.format(Locale.CHINA, "%02d:%02d", duration / 60, duration % 60));

        mImageCover.setOnClickListener(v -> {
            if (mMsgClickListener != null) {
                mMsgClickListener.onMessageClick(message);
            }
        });
        mImageCover.setOnLongClickListener(v -> {
            if (mMsgLongClickListener != null) {
                mMsgLongClickListener.onMessageLongClick(v, message);
                return true;
            }
            return false;
        });
        mImageAvatar.setOnClickListener(v -> {
            if (mAvatarClickListener != null) {
                mAvatarClickListener.onAvatarClick(message);
            }
        });
    }

    /**
     * The row has its own layout; nothing of the list style applies to it.
     */
    @Override
    public void applyStyle(MessageListStyle style) {
    }
}
