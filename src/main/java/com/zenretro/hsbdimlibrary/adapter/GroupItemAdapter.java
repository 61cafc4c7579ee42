package com.zenretro.hsbdimlibrary.adapter;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.hsbdimlibrary.R;
import com.zenretro.hsbdimlibrary.enums.ContentTypeEnum;
import com.zenretro.hsbdimlibrary.pojo.Group;
import com.zenretro.hsbdimlibrary.pojo.MyMessage;

/**
 * Rows of the group list: group name, its last message and when it came, and a dot while the
 * group has unread messages.
 */
public class GroupItemAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {

    private final Context context;

    public GroupItemAdapter(Context context) {
        super(R.layout.item_group);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Group item) {
        MyMessage lastMessage = item.getLastMessage();
        helper.setText(R.id.groupNameTxt, item.getName());
        helper.setText(R.id.lastMessageTxt, lastMessage == null ? "" : summary(lastMessage.getContentType(), lastMessage.getText()));
        helper.setText(R.id.lastTimeTxt, lastMessage == null || lastMessage.getTime() == null ? "" : TimeUtils.getFriendlyTimeSpanByNow(lastMessage.getTime()));
        helper.setGone(R.id.unReadView, item.isUnRead());
    }

    /**
     * Text of a message as one line: the text itself, or the kind of media in brackets.
     */
    public static String summary(ContentTypeEnum contentType, String text) {
        if (contentType == null) {
            return text == null ? "" : text;
        }
        switch (contentType) {
            case IMG:
                return "[\u56fe\u7247]";
            case VOICE:
                return "[\u8bed\u97f3]";
            case VIDEO:
                return "[\u89c6\u9891]";
            case FILE:
                return "[\u6587\u4ef6]";
            default:
                return text == null ? "" : text;
        }
    }
}
