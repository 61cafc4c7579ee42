/*
 * Fails a message that is still in SENT state when this runs: it looks the outgoing message up by
 * id, sets FAIL_TIMEOUT, saves it, updates the adapter's copy and redraws the list on the UI
 * thread.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.constant.DataStatusType;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.entity.UserMessage;

class SentTimeoutTask implements Runnable {



	SentTimeoutTask(ChatFragment fragment,int msgId) {
		this.fragment = fragment;
		this.msgId = msgId;
	}

	final ChatFragment fragment;
	final int msgId;

	@Override
	public void run() {
		// 检测已发送,如果没有回应的,则置失败
		UserMessage msg = UserMessageDao.getInstance()
				.getOutUserMessageByMsgId(msgId);
		// A missing message ends the task without changes.
		if(msg==null){
			return;
		}
		if (msg.getDataStatusType() == DataStatusType.SENT) {
			msg.setDataStatusType(DataStatusType.FAIL_TIMEOUT);
			UserMessageDao.getInstance().updateUserMessage(msg);
			fragment.messageAdapter.updateMessageStatus(msg);
			fragment.getActivity().runOnUiThread(new NotifySentAdapterTask(this));
		}
	}
}
