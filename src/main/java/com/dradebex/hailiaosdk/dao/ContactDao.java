/*
 * Stores, finds, updates and deletes Contact rows in the app's FinalDb. Lookups by phone and full
 * listings are limited to rows whose admin equals the current user phone, while lookup by id uses
 * the primary key alone. getInstance creates the single instance and runs the table check on its
 * first call.
 */
package com.dradebex.hailiaosdk.dao;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.entity.Contact;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class ContactDao{
	
	private static ContactDao contactDao;
	
	
	public static ContactDao getInstance() {
		if (contactDao == null) {
			contactDao = new ContactDao();
			
			MainApp.getInstance().getDb().checkTableExist(Contact.class);
			
		}
		return contactDao;
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	public void deleteUserContact(Contact contact){
		MainApp.getInstance().getDb().delete(contact);
	}
	
	
	public Contact getContactById(long id){
		FinalDb db = MainApp.getInstance().getDb();
		// Looks up by primary key only, with no admin condition.
		return  (Contact)db.findById(id, Contact.class);
	}
	
	
	public Contact getContactByPhone(String phoneNumber){
		FinalDb db = MainApp.getInstance().getDb();
		String admin = MainApp.getInstance().getUserphone();

		// Both values are escaped before they are concatenated; for example a phone of 1'2 is
		// written as phone='1''2'.
		List list = db.findAllByWhere(Contact.class, " phone='"+ escape(phoneNumber) +"'  and admin='" + escape(admin) +"'");
		// A null or empty result gives null. When several rows match, the first row returned wins,
		// and no order by is given.
		if(list==null || list.size()==0){
			return null;
		}
		return (Contact)list.get(0);
	}
	
	public List getUserContacts(){
		FinalDb db = MainApp.getInstance().getDb();
		String admin = MainApp.getInstance().getUserphone();

		// Returns every contact for the current user phone, in no stated order.
		return  db.findAllByWhere(Contact.class, " admin='" + escape(admin) +"'");
	}
	
	public Contact saveUserContact(Contact contact){
		 // Returns the same object that was passed in, so any id bound during the save can be read
		 // from it.
		 MainApp.getInstance().getDb().saveBindId(contact);
	     return contact;
	}
	
	public void updateUserContact(Contact contact){
		 MainApp.getInstance().getDb().update(contact);
	}
	
}
