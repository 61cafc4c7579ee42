// Stand-in for jiguang IMUI's MessageList: a RecyclerView showing a MsgListAdapter newest-first from the bottom.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.jiguang.imui.commons.models.IMessage;

public class MessageList extends RecyclerView {

    private MsgListAdapter<?> mAdapter;

    public MessageList(Context context) {
        super(context);
    }

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Position 0 (the newest message) is drawn at the bottom. */
    public <MESSAGE extends IMessage> void setAdapter(MsgListAdapter<MESSAGE> adapter) {
        mAdapter = adapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        super.setAdapter(adapter);
    }

    public void setShowSenderDisplayName(boolean showDisplayName) {
        if (mAdapter != null) {
            mAdapter.setShowSenderDisplayName(showDisplayName);
        }
    }

    public void setShowReceiverDisplayName(boolean showDisplayName) {
        if (mAdapter != null) {
            mAdapter.setShowReceiverDisplayName(showDisplayName);
        }
    }
}
