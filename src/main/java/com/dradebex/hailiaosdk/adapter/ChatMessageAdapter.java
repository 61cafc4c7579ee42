/*
 * Binds a list of UserMessage objects to chat rows, showing incoming messages as left bubbles and
 * outgoing ones as right bubbles with a send-status line. Views and drawables are found by name
 * through ResourceHelper, and rows are recycled with a ChatViewHolder kept in the view tag.
 * Callers fill or change the list with setMessages, addMessage, removeMessage and
 * updateMessageStatus, none of which refreshes the view itself. Binding an outgoing message that
 * is queued or sent past its time limit marks it FAIL_TIMEOUT and saves it through UserMessageDao,
 * and resend requests are passed on to the ResendListener.
 */
package com.dradebex.hailiaosdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.constant.DataStatusType;
import com.dradebex.hailiaosdk.constant.IOType;
import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.util.CommonUtils2;
import com.dradebex.hailiaosdk.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 聊天消息显示列表的adapter.
 * 
 */
public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Used for inflating and for every ResourceHelper lookup, since all layout, view and drawable
	 * ids are resolved by name.
	 */
	private Context context;
	private LayoutInflater inflater;

	/** 所有消息的数组 */
	private List messages = new ArrayList();

	/**
	 * 更新显示的处理器
	 */
	private Handler handler = new ChatAdapterHandler(this);

	private ResendListener listener;

	/**
	 * The inflater is built once here and reused for every new row.
	 */
	public ChatMessageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Removes by index without notifying the view; call notifyDataSetChanged afterwards so the
	 * list and the screen stay in step.
	 */
	public void removeMessage(int position) {
		this.messages.remove(position);
	}

	public void setListener(ResendListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Copies only the status of newMessage onto every held message with the same id; nothing
	 * changes if none matches, and the view is not refreshed.
	 */
	public void updateMessageStatus(UserMessage newMessage)
	{
		// The raw list is cast, so it must hold only UserMessage objects, as getMessage also
		// assumes.
		for (UserMessage message : (List<UserMessage>) this.messages){
			if (newMessage.getId() == message.getId())
			{
				message.setDataStatusType(newMessage.getDataStatusType());
			}
		}		
	}
	
	/**
	 * Passes the message id and row position to the listener; setListener must have been called
	 * first, or this throws NullPointerException.
	 */
	public void resendMessage(UserMessage unsentMessage, int position) {
		listener.onResend(unsentMessage.getId(), position);
	}

	/**
	 * Copies the given elements into the adapter's own list, so later changes to the argument list
	 * do not reach the adapter.
	 */
	public void setMessages(List messages) {
		this.messages.clear();
		this.messages.addAll(messages);
	}

	/**
	 * A position outside 0..getCount()-1 throws IndexOutOfBoundsException from the list.
	 */
	public UserMessage getMessage(int position) {
		Logger.log("position:"+ position);
		return (UserMessage) this.messages.get(position);
	}

	public void addMessage(UserMessage message) {
		this.messages.add(message);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getMessage(position);

	}

	@Override
	public long getItemId(int position) {
		return this.getMessage(position).getId();
	}

	/**
	 * Outgoing messages use type 0 and every other IO type uses 1, so a recycled row is only
	 * handed back for a message on the same side.
	 */
	@Override
	public int getItemViewType(int position) {
		return getMessage(position).getIoType() == IOType.OUT ?0:1;
	}

	/**
	 * Must equal the number of distinct values getItemViewType can return.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * A new row is inflated and its views cached in a ChatViewHolder stored as the tag; a recycled
	 * row reuses that holder, so every visible field must be set again below.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		UserMessage message = getMessage(position);
		if (convertView == null) {
			holder = new ChatViewHolder();
			convertView = inflater.inflate(ResourceHelper.getResourceId(this.context,"layout", "item_chat_message"),null);
			//左右两部分
			holder.rightPart = ((RelativeLayout) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id", "chatitem_rightPart")));
			holder.leftPart = ((RelativeLayout) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id", "chatitem_leftPart")));

			//信息类型图标
			holder.imageLeft = ((ImageView) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id","chat_imageview_sms")));
			holder.imageRight = ((ImageView) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id", "chat_imageview_sms1")));
			//聊天信息内容
			holder.contentLeft = ((TextView) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id","chatitem_tv_content_left")));
			holder.contentRight = ((TextView) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id","chatitem_tv_content_right")));

			//右状态显示/
			holder.stateText = ((TextView) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id", "chatitem_textview_state")));
			holder.failImage = ((ImageView) convertView.findViewById(ResourceHelper.getResourceId(this.context, "id", "chatitem_imageview_status_fail")));
			holder.successImage = ((ImageView) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id", "chatitem_imageview_status_success")));
			
			holder.locationLeftText = ((TextView) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id", "chatitem_tv_location_left")));
			holder.locationRightText = ((TextView) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id", "chatitem_tv_location_right")));

			holder.locationRightLayout = ((RelativeLayout) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id", "chatitem_lay_location_right")));
			holder.locationLeftLayout = ((RelativeLayout) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id", "chatitem_lay_location_left")));
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		// 根据消息的进出站情况来判断显示左边还是右边的气泡
		if (message.getIoType() == IOType.IN) // 进站
		{
			// Only IN messages take the left bubble; any other IO type, not just OUT, falls to the
			// right-hand branch.
			holder.leftPart.setVisibility(View.VISIBLE);
			holder.rightPart.setVisibility(View.GONE);

			holder.locationLeftText.setText("位置:经度:"
					+ CommonUtils2.toDegreesMinutesSeconds(message.getLongitude())+ "  纬度:"
							+ CommonUtils2.toDegreesMinutesSeconds(message.getLatitude()));
			holder.contentLeft.setText((message).getContent());

			// The location row shows only when getSendLocation is exactly the string "true"; any
			// other value hides it, and null would throw NullPointerException.
			if ((message).getSendLocation().equals("true")) {
				holder.locationLeftLayout.setVisibility(View.VISIBLE);
			} else {
				holder.locationLeftLayout.setVisibility(View.GONE);
			}

			// The timestamp view is not cached in the holder, so it is looked up again on every
			// bind.
			TextView timestampText = (TextView) convertView.findViewById(
					ResourceHelper.getResourceId(this.context, "id","chatitem_tv_lefttimestamp"));
			// 设置图标
			if ((message).getMsgType() == MsgType.MSG_TOBD) {
				holder.imageLeft.setImageResource(ResourceHelper.getResourceId(
						this.context, "drawable", "icon_beidou"));
				timestampText.setText((message).getSendTime()
						+ "\n信息类型: 来自海聊盒子的信息");
			} else if ((message).getMsgType() == MsgType.MSG_TOSMS) {
				holder.imageLeft.setImageResource(ResourceHelper.getResourceId(
						this.context, "drawable", "icon_sms"));
				timestampText.setText((message).getSendTime() + "\n信息类型: 来自手机短信");
			} else if ((message).getMsgType() == MsgType.MSG_TOMOB) {
				holder.imageLeft.setImageResource(ResourceHelper.getResourceId(
						this.context, "drawable", "icon_wechat"));
				timestampText.setText((message).getSendTime() + "\n信息类型: 来自微信");
			} else if ((message).getMsgType() == MsgType.MSG_TOSYSTEM) {
				holder.imageLeft.setImageResource(ResourceHelper.getResourceId(
						this.context, "drawable", "icon_system"));
				timestampText.setText((message).getSendTime() + "\n信息类型: 来自海聊团队");
			}

		} else { // 出站
			holder.leftPart.setVisibility(View.GONE);
			holder.rightPart.setVisibility(View.VISIBLE);

			holder.locationRightText.setText("位置:经度:"
					+ CommonUtils2.toDegreesMinutesSeconds((message).getLongitude()) + "  纬度:"
							+ CommonUtils2.toDegreesMinutesSeconds((message).getLatitude()));
			// Next, updateStatusView sets the status text and icons, which only outgoing rows
			// have.
			holder.contentRight.setText((message).getContent());

			// 根据发送状态，显示不同的ImageView
			updateStatusView(message, holder, position);

			if ((message).getSendLocation().equals("true")) {
				holder.locationRightLayout.setVisibility(View.VISIBLE);
			} else {
				holder.locationRightLayout.setVisibility(View.GONE);
			}

			TextView timestampText = (TextView) convertView.findViewById(ResourceHelper.getResourceId(this.context,"id", "chatitem_tv_righttimestamp"));
			// 设置图标
			if ((message).getMsgType() == MsgType.MSG_TOBD) {
				holder.imageRight.setImageResource(ResourceHelper.getResourceId(
						this.context, "drawable", "icon_beidou"));
				timestampText.setText((message).getSendTime()
						+ "\n信息类型: 发至对方海聊盒子");
			} else if ((message).getMsgType() == MsgType.MSG_TOSMS) {
				holder.imageRight.setImageResource(ResourceHelper.getResourceId(
						this.context, "drawable", "icon_sms"));
				timestampText.setText((message).getSendTime() + "\n信息类型: 发至对方手机");
			} else if ((message).getMsgType() == MsgType.MSG_TOMOB) {
				holder.imageRight.setImageResource(ResourceHelper.getResourceId(
						this.context, "drawable", "icon_wechat"));
				timestampText.setText((message).getSendTime() + "\n信息类型: 发至对方微信");
			} else if ((message).getMsgType() == MsgType.MSG_TOSYSTEM) {
				holder.imageRight.setImageResource(ResourceHelper.getResourceId(
						this.context, "drawable", "icon_system"));
				timestampText.setText((message).getSendTime() + "\n信息类型: 发至海聊团队");
			}
		}

		return convertView;
	}

	/**
	 * Maps the message's status to the status text and to which of the fail and success icons is
	 * visible, possibly changing and saving the status itself.
	 */
	private void updateStatusView(UserMessage message,
			ChatViewHolder holder, int position) {
		// A null status throws NullPointerException when switched on.
		switch ((message).getDataStatusType()) {
		// Each failure status shows the fail icon and hides the success icon, differing only in
		// text.
		case FAIL_TIMEOUT: {
			holder.stateText.setText("发送超时，点击重新发送");
			holder.failImage.setVisibility(View.VISIBLE);
			holder.successImage.setVisibility(View.GONE);
			break;
		}
		case FAIL_NOBALANCE:
			holder.stateText.setText("发送失败，余额不足，请充值"); // 需点击重新发送
			holder.failImage.setVisibility(View.VISIBLE);
			holder.successImage.setVisibility(View.GONE);
			break;
		case FAIL_NOWECHAT:
			holder.stateText.setText("发送失败，对方未绑定海聊微信公众号");// 需点击重新发送
			holder.failImage.setVisibility(View.VISIBLE);
			holder.successImage.setVisibility(View.GONE);
			break;
		case FAIL_NOHLUSER:
			holder.stateText.setText("发送失败，对方未注册为海聊用户");// 需点击重新发送
			holder.failImage.setVisibility(View.VISIBLE);
			holder.successImage.setVisibility(View.GONE);
			break;
		case FAIL_UNKNOW:
			holder.stateText.setText("发送失败，未知错误");// 需点击重新发送
			holder.failImage.setVisibility(View.VISIBLE);
			holder.successImage.setVisibility(View.GONE);
			break;
		case FAIL_SYSTEMERROR:
			holder.stateText.setText("发送失败，系统维护");// 需点击重新发送
			holder.failImage.setVisibility(View.VISIBLE);
			holder.successImage.setVisibility(View.GONE);
			break;
		case SUCCESS: // 成功，隐藏显示状态的ImageView
			holder.stateText.setText("成功送达 ");
			holder.failImage.setVisibility(View.GONE);
			holder.successImage.setVisibility(View.VISIBLE);
			break;
		case SENT:
			// A SENT message counts as timed out when secondsBetween its created time and now
			// exceeds 30: a value of 31 times out, exactly 30 still shows waiting.
			if (CommonUtils2.secondsBetween(
					CommonUtils2.parseDateTime((message).getCreatedTime()),
					Calendar.getInstance()) > 30) {
				// 将该消息的状态设置为FAIL_TIMEOUT并保存
				(message).setDataStatusType(DataStatusType.FAIL_TIMEOUT);
				// The change is made on the held message and saved, so the next bind takes the
				// FAIL_TIMEOUT case and shows that case's text instead.
				UserMessageDao.getInstance().updateUserMessage(message);
				holder.stateText.setText("未送达，点击重新发送");
				holder.failImage.setVisibility(View.VISIBLE);
				holder.successImage.setVisibility(View.GONE);
			} else {
				holder.stateText.setText("已发送，等待送达... ");
				// 管他是否成功，先隐藏状态的ImageView
				holder.failImage.setVisibility(View.GONE);
				holder.successImage.setVisibility(View.GONE);
			}
			break;
		case QUEUE:
			// QUEUE uses a shorter limit: above 20, for example 21, the message is timed out and
			// saved the same way as SENT.
			if (CommonUtils2.secondsBetween(
					CommonUtils2.parseDateTime((message).getCreatedTime()),
					Calendar.getInstance()) > 20) {
				// 将该消息的状态设置为FAIL_TIMEOUT并保存
				(message).setDataStatusType(DataStatusType.FAIL_TIMEOUT);
				UserMessageDao.getInstance().updateUserMessage(message);
				holder.stateText.setText("未送达，点击重新发送");
				holder.failImage.setVisibility(View.VISIBLE);
				holder.successImage.setVisibility(View.GONE);
			} else {
				holder.stateText.setText("等待发送... ");
				holder.failImage.setVisibility(View.GONE);
				holder.successImage.setVisibility(View.GONE);
			}
			break;
		// Any status without its own case shows a generic error text with both icons hidden.
		default:
			holder.stateText.setText("消息异常 ");
			holder.failImage.setVisibility(View.GONE);
			holder.successImage.setVisibility(View.GONE);
			break;
		}

	}

}
