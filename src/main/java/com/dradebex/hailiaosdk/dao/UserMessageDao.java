/*
 * Reads and writes UserMessage rows for the current username, and reads unread totals from the
 * RecentChat table. Message queries combine an ioType of IN or OUT, a chat target and the admin
 * name. Most single-row lookups sort by createdTime descending and return the newest match, or
 * null when there is none. getInstance runs the UserMessage table check on first creation.
 */
package com.dradebex.hailiaosdk.dao;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.entity.RecentChat;
import com.dradebex.hailiaosdk.entity.UserMessage;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.table.TableInfo;

public class UserMessageDao{
	
	private static UserMessageDao userMessageDao;
	
	
	public static UserMessageDao getInstance() {
		if (userMessageDao == null) {
			userMessageDao = new UserMessageDao();
			
			MainApp.getInstance().getDb().checkTableExist(UserMessage.class);
			
		}
		return userMessageDao;
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	public void deleteUserMessage(UserMessage userMessage){
		MainApp.getInstance().getDb().delete(userMessage);
	}
	
	public int getNewMsgCount(){
		// Sums unReadCount over the current username's RecentChat rows under the alias count; for
		// example, rows holding 3 and 2 give 5.
		DbModel dbModel =MainApp.getInstance().getDb().findDbModelBySQL("select sum(unReadCount) count from "+TableInfo.get(RecentChat.class).getTableName() +" where admin = '"+ escape(MainApp.getInstance().getUsername())+"'");
		// SQL SUM over no rows yields NULL, so the null check returns 0 in that case.
		int count = (dbModel.get("count")==null)?0: dbModel.getInt("count");
		return count;
	}
	
	public void deleteUserMessages(String chatTo) {
		FinalDb db = MainApp.getInstance().getDb();
		String admin = MainApp.getInstance().getUsername();
		// Removes every message for this chat target and user in one statement, whatever its
		// ioType.
		db.deleteByWhere(UserMessage.class, "chatTo='" + escape(chatTo)+"' and admin='"+escape(admin)+"'");
	}
	
	public UserMessage  getInUserMessageByMsgId(int msgId,String chatTo){
		FinalDb db = MainApp.getInstance().getDb();
		String admin = MainApp.getInstance().getUsername();
		// msgId is an int, so it is concatenated without quotes. If the same msgId recurs in a
		// chat, the newest createdTime wins.
		List userMessages = db.findAllByWhere(UserMessage.class, " ioType='IN' and  msgId="+msgId+" and chatTo='"  + escape(chatTo) + "' and admin='"+escape(admin) +"' order by createdTime desc ");
		if(userMessages==null || userMessages.size() == 0){
			return null;
		}else{
			return (UserMessage)userMessages.get(0);
		}
	 }
	
	public UserMessage  getOutUserMessageByMsgId(int msgId){
		FinalDb db = MainApp.getInstance().getDb();
		String admin = MainApp.getInstance().getUsername();
		// Ignores chatTo, so a msgId repeated across chats resolves to the most recent outgoing
		// message.
		List userMessages = db.findAllByWhere(UserMessage.class, " ioType='OUT' and  msgId="+msgId+" and admin='"+escape(admin) +"' order by createdTime desc ");
		if(userMessages==null || userMessages.size() == 0){
			return null;
		}else{
			return (UserMessage)userMessages.get(0);
		}
	 }
	
	public UserMessage  getUserMessageRecentSent(){
		FinalDb db = MainApp.getInstance().getDb();
		String admin = MainApp.getInstance().getUsername();
		// Picks the newest outgoing message whose dataStatusType is still QUEUE.
		List userMessages = db.findAllByWhere(UserMessage.class, " ioType='OUT' and dataStatusType='QUEUE'  and admin='"+escape(admin) +"' order by createdTime desc ");
		if(userMessages==null || userMessages.size() == 0){
			return null;
		}else{
			return (UserMessage)userMessages.get(0);
		}
	 }
	public UserMessage  getUserMessageById(long id){
		FinalDb db = MainApp.getInstance().getDb();
		String admin = MainApp.getInstance().getUsername();
		// Only OUT rows match, so an incoming message with this id gives null.
		List userMessages = db.findAllByWhere(UserMessage.class, " ioType='OUT'  and id="+id+" and admin='"+escape(admin) +"'");
		if(userMessages==null || userMessages.size() == 0){
			return null;
		}else{
			return (UserMessage)userMessages.get(0);
		}
	 }
	public List getUserMessages(int startId,String chatTo){
		FinalDb db = MainApp.getInstance().getDb();
		String admin = MainApp.getInstance().getUsername();
		// Hands startId on to the three-argument findAllByWhere as given and adds no sort order.
		return db.findAllByWhere(UserMessage.class, " chatTo='"+escape(chatTo)+"' and admin='"+escape(admin) +"'", startId);
	}
	
	public UserMessage  saveUserMessage(UserMessage userMessage){
		  // Returns the argument itself, so any id bound during the save is visible to the caller.
		  MainApp.getInstance().getDb().saveBindId(userMessage);
	      return userMessage;
	}
	
	public void updateUserMessage(UserMessage userMessage){
		 MainApp.getInstance().getDb().update(userMessage);
	}
	
}
