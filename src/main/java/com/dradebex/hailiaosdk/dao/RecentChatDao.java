/*
 * Reads and writes RecentChat rows in the app's FinalDb. The full list is limited to the current
 * user phone and sorted so the most recently updated chat comes first. getInstance builds the
 * single instance and runs the table check on its first call.
 */
package com.dradebex.hailiaosdk.dao;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.entity.RecentChat;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class RecentChatDao{
	
	private static RecentChatDao recentChatDao;
	
	
	public static RecentChatDao getInstance() {
		if (recentChatDao == null) {
			recentChatDao = new RecentChatDao();
			
			MainApp.getInstance().getDb().checkTableExist(RecentChat.class);
			
		}
		return recentChatDao;
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	public void deleteRecentChat(RecentChat recentChat){
		MainApp.getInstance().getDb().delete(recentChat);
	}
	public List getRecentChats(){
		FinalDb db = MainApp.getInstance().getDb();
		String admin = MainApp.getInstance().getUserphone();
		// Returns rows for the current user phone, with the highest lastUpdateTime first.
		return  db.findAllByWhere(RecentChat.class, " admin='"+escape(admin) +"' order by lastUpdateTime desc ");
	}
	public RecentChat getRencentChatByChatTo(String chatTo) {
		FinalDb db = MainApp.getInstance().getDb();
		// Filters on chatTo alone, without the admin condition used in getRecentChats. It returns
		// the first matching row, or null when there is none.
		List recentChats = db.findAllByWhere(RecentChat.class, "chatTo='" + escape(chatTo)+"'");
		if (recentChats == null || recentChats.size() == 0) {
			return null;
		}
		return (RecentChat) recentChats.get(0);
	}
	public RecentChat  saveRecentChat(RecentChat recentChat){
		  // Returns the argument itself, so any id bound by saveBindId is visible to the caller.
		  MainApp.getInstance().getDb().saveBindId(recentChat);
	      return recentChat;
	}
	public void updateRecentChat(RecentChat recentChat){
		 MainApp.getInstance().getDb().update(recentChat);
	}
}
