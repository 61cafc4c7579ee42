/*
 * Checks an outgoing message by id when run. If it is still QUEUE, it is marked FAIL_TIMEOUT,
 * saved and redrawn on the UI thread; if it is already SENT, the app's send-wait timer starts and
 * the fragment's delayRefreshCheck gets the message id. Other states and missing messages are left
 * alone.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.constant.DataStatusType;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.entity.UserMessage;

class TimeoutFailTask implements Runnable {

	final ChatFragment fragment;
	final int msgId;

	TimeoutFailTask(ChatFragment fragment,int msgId) {
		this.fragment = fragment;
		this.msgId = msgId;
	}

	@Override
	public void run() {
		UserMessage msg = UserMessageDao.getInstance().getOutUserMessageByMsgId(msgId);
		if(msg==null){
			return;
		}
		if( msg.getDataStatusType()==DataStatusType.QUEUE ){
			msg.setDataStatusType(DataStatusType.FAIL_TIMEOUT);
			UserMessageDao.getInstance().updateUserMessage(msg);
			// The adapter's status update runs on this thread; only the redraw moves to the UI
			// thread.
			fragment.messageAdapter.updateMessageStatus(msg);
			fragment.getActivity().runOnUiThread(
					new NotifyAdapterTask(this)
					);
		}else if(msg.getDataStatusType()==DataStatusType.SENT){
			 MainApp.getInstance().startNewSentWaitSecTimer();
			 fragment.delayRefreshCheck(msg.getMsgId());
		}
	}

}
