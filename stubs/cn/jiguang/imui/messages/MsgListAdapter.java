// Stand-in for jiguang IMUI's MsgListAdapter: the chat list adapter; rows are built in code, or by the custom holders set in HoldersConfig.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

/**
 * Position 0 is the newest message. The row kind is the message's {@link IMessage#getType()}; a
 * message type is a SEND_ type when this user sent it. A holder class set in {@link HoldersConfig}
 * is created from its layout with the constructor (View, boolean isSender); every other type gets
 * the built-in row (date, avatar, name, then text or picture).
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    /** Marks a holder that takes the list style. */
    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListStyle style);
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    /** Custom holder classes and layouts per message type. */
    public static class HoldersConfig {

        private final Map<Integer, Class<? extends BaseMessageViewHolder<? extends IMessage>>> holders = new HashMap<>();
        private final Map<Integer, Integer> layouts = new HashMap<>();

        /** Layout for received videos; used together with a holder class set by setReceiveVideoMsg. */
        public void setReceiveVideoLayout(int layout) {
            layouts.put(IMessage.MessageType.RECEIVE_VIDEO.ordinal(), layout);
        }

        public void setReceiveVideoMsg(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout) {
            holders.put(IMessage.MessageType.RECEIVE_VIDEO.ordinal(), holder);
            layouts.put(IMessage.MessageType.RECEIVE_VIDEO.ordinal(), layout);
        }
    }

    private final String mSenderId;
    private final HoldersConfig mHolders;
    private final ImageLoader mImageLoader;
    private final List<MESSAGE> mItems = new ArrayList<>();
    private final MessageListStyle mStyle = new MessageListStyle();
    private RecyclerView.LayoutManager mLayoutManager;
    private boolean mShowSenderDisplayName;
    private boolean mShowReceiverDisplayName;
    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> mMsgStatusViewClickListener;

    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        mSenderId = senderId;
        mHolders = holders == null ? new HoldersConfig() : holders;
        mImageLoader = imageLoader;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        mMsgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        mAvatarClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        mMsgStatusViewClickListener = listener;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    void setShowSenderDisplayName(boolean show) {
        mShowSenderDisplayName = show;
        notifyDataSetChanged();
    }

    void setShowReceiverDisplayName(boolean show) {
        mShowReceiverDisplayName = show;
        notifyDataSetChanged();
    }

    /** Adds the newest message; with scroll the list moves to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scroll && mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    /** Adds older messages after the ones shown. */
    public void addToEnd(List<MESSAGE> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int start = mItems.size();
        mItems.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /** Replaces the shown message with the same message id and redraws its row. */
    public void updateMessage(MESSAGE message) {
        for (int i = 0; i < mItems.size(); i++) {
            if (TextUtils.equals(mItems.get(i).getMsgId(), message.getMsgId())) {
                mItems.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean isSender = isSendType(viewType);
        Class<? extends BaseMessageViewHolder<? extends IMessage>> holderClass = mHolders.holders.get(viewType);
        BaseMessageViewHolder<?> holder;
        if (holderClass != null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mHolders.layouts.get(viewType), parent, false);
            try {
                holder = holderClass.getDeclaredConstructor(View.class, boolean.class).newInstance(view, isSender);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        } else {
            holder = new DefaultHolder<MESSAGE>(parent.getContext(), isSender);
        }
        if (holder instanceof DefaultMessageViewHolder) {
            ((DefaultMessageViewHolder) holder).applyStyle(mStyle);
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseMessageViewHolder<MESSAGE> messageHolder = (BaseMessageViewHolder<MESSAGE>) holder;
        messageHolder.mPosition = position;
        messageHolder.mImageLoader = mImageLoader;
        messageHolder.mMsgClickListener = mMsgClickListener;
        messageHolder.mMsgLongClickListener = mMsgLongClickListener;
        messageHolder.mAvatarClickListener = mAvatarClickListener;
        messageHolder.mMsgStatusViewClickListener = mMsgStatusViewClickListener;
        if (messageHolder instanceof DefaultHolder) {
            ((DefaultHolder<MESSAGE>) messageHolder).showDisplayName =
                    ((DefaultHolder<MESSAGE>) messageHolder).isSender ? mShowSenderDisplayName : mShowReceiverDisplayName;
        }
        messageHolder.onBind(mItems.get(position));
    }

    private static boolean isSendType(int type) {
        IMessage.MessageType[] types = IMessage.MessageType.values();
        return type >= 0 && type < types.length && types[type].name().startsWith("SEND_");
    }

    /** The built-in row: date line, then avatar, name and the text or picture of the message. */
    private static class DefaultHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE>
            implements DefaultMessageViewHolder {

        final boolean isSender;
        boolean showDisplayName;
        private final TextView dateTv;
        private final ImageView avatarIv;
        private final TextView nameTv;
        private final TextView textTv;
        private final ImageView pictureIv;
        private final TextView statusTv;

        DefaultHolder(Context context, boolean isSender) {
            super(new LinearLayout(context));
            this.isSender = isSender;
            int pad = (int) (8 * mDensity);
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad / 2, pad, pad / 2);
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            dateTv = new TextView(context);
            dateTv.setGravity(Gravity.CENTER);
            dateTv.setTextColor(Color.GRAY);
            root.addView(dateTv, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(isSender ? Gravity.END : Gravity.START);
            root.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            int avatarSize = (int) (40 * mDensity);
            avatarIv = new ImageView(context);
            avatarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(isSender ? Gravity.END : Gravity.START);
            column.setPadding(pad, 0, pad, 0);
            nameTv = new TextView(context);
            nameTv.setTextColor(Color.GRAY);
            textTv = new TextView(context);
            textTv.setPadding(pad, pad, pad, pad);
            textTv.setBackgroundColor(isSender ? 0xFFB3E5FC : 0xFFEEEEEE);
            pictureIv = new ImageView(context);
            pictureIv.setAdjustViewBounds(true);
            pictureIv.setMaxWidth((int) (200 * mDensity));
            pictureIv.setMaxHeight((int) (200 * mDensity));
            statusTv = new TextView(context);
            statusTv.setTextColor(Color.RED);
            statusTv.setText("!");
            statusTv.setPadding(pad, pad, pad, pad);
            column.addView(nameTv);
            column.addView(textTv);
            column.addView(pictureIv);

            if (isSender) {
                row.addView(statusTv);
                row.addView(column);
                row.addView(avatarIv, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            } else {
                row.addView(avatarIv, new LinearLayout.LayoutParams(avatarSize, avatarSize));
                row.addView(column);
                row.addView(statusTv);
            }
        }

        @Override
        public void applyStyle(MessageListStyle style) {
        }

        @Override
        public void onBind(final MESSAGE message) {
            String time = message.getTimeString();
            dateTv.setText(time);
            dateTv.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);

            IUser user = message.getFromUser();
            nameTv.setText(user == null ? "" : user.getDisplayName());
            nameTv.setVisibility(showDisplayName && user != null ? View.VISIBLE : View.GONE);
            avatarIv.setImageDrawable(null);
            if (user != null && user.getAvatarFilePath() != null && mImageLoader != null) {
                mImageLoader.loadAvatarImage(avatarIv, user.getAvatarFilePath());
            }

            IMessage.MessageType type = IMessage.MessageType.values()[message.getType()];
            View content;
            pictureIv.setImageDrawable(null);
            switch (type) {
                case SEND_IMAGE:
                case RECEIVE_IMAGE:
                    content = pictureIv;
                    if (mImageLoader != null && message.getMediaFilePath() != null) {
                        mImageLoader.loadImage(pictureIv, message.getMediaFilePath());
                    }
                    break;
                case SEND_VIDEO:
                case RECEIVE_VIDEO:
                    content = pictureIv;
                    if (mImageLoader != null && message.getMediaFilePath() != null) {
                        mImageLoader.loadVideo(pictureIv, message.getMediaFilePath());
                    }
                    break;
                case SEND_VOICE:
                case RECEIVE_VOICE:
                    content = textTv;
                    textTv.setText("\u25B6 " + message.getDuration() + "\"");
                    break;
                case SEND_FILE:
                case RECEIVE_FILE:
                    content = textTv;
                    textTv.setText(message.getMediaFilePath() == null ? message.getText()
                            : new File(message.getMediaFilePath()).getName());
                    break;
                default:
                    content = textTv;
                    textTv.setText(message.getText());
                    break;
            }
            textTv.setVisibility(content == textTv ? View.VISIBLE : View.GONE);
            pictureIv.setVisibility(content == pictureIv ? View.VISIBLE : View.GONE);
            statusTv.setVisibility(message.getMessageStatus() == IMessage.MessageStatus.SEND_FAILED
                    ? View.VISIBLE : View.GONE);

            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }
                }
            });
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(v, message);
                        return true;
                    }
                    return false;
                }
            });
            avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });
            statusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgStatusViewClickListener != null) {
                        mMsgStatusViewClickListener.onStatusViewClick(message);
                    }
                }
            });
        }
    }
}
