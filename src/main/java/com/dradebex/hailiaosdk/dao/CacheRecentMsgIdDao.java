/*
 * Gives one shared access point to CacheRecentMsgId rows in the app's FinalDb, with listing
 * limited to the current user's phone. The first getInstance call runs the table check, and later
 * calls return the same instance, so callers should get the dao through getInstance before using
 * it.
 */
package com.dradebex.hailiaosdk.dao;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.entity.CacheRecentMsgId;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class CacheRecentMsgIdDao{
	
	private static CacheRecentMsgIdDao cacheRecentMsgIdDao;
	
	
	public static CacheRecentMsgIdDao getInstance() {
		if (cacheRecentMsgIdDao == null) {
			cacheRecentMsgIdDao = new CacheRecentMsgIdDao();
			
			// Runs only when the instance is first created, so the table check happens once per
			// process.
			MainApp.getInstance().getDb().checkTableExist(CacheRecentMsgId.class);
			
		}
		return cacheRecentMsgIdDao;
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escape(String value) {
		// For example O'Neil becomes O''Neil; a null value stays null and is concatenated into the
		// clause as the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	public void deleteCacheRecentMsgId(CacheRecentMsgId cacheRecentMsgId){
		MainApp.getInstance().getDb().delete(cacheRecentMsgId);
	}
	public List getCacheRecentMsgIds(){
		FinalDb db = MainApp.getInstance().getDb();
		String admin = MainApp.getInstance().getUserphone();
		// Returns only rows whose admin equals the current user phone, with the highest
		// sendTimeHex first.
		return  db.findAllByWhere(CacheRecentMsgId.class, " admin='"+escape(admin) +"' order by sendTimeHex desc ");
	}
	
	public CacheRecentMsgId  saveCacheRecentMsgId(CacheRecentMsgId cacheRecentMsgId){
		  // Returns the argument itself, so any id that saveBindId binds onto it is visible to the
		  // caller.
		  MainApp.getInstance().getDb().saveBindId(cacheRecentMsgId);
	      return cacheRecentMsgId;
	}
}
