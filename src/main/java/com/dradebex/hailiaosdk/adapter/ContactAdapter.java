/*
 * Binds contacts to rows showing name and phone, with a letter header on the first row of each
 * sort-letter group. It implements SectionIndexer by treating the upper-cased first char of a
 * contact's sort letter as the section number, and getView uses that mapping to decide where
 * headers go. getPhonePart splits a cleaned phone string into a country dialing prefix and the
 * rest by matching a fixed set of prefixes. The contact list can be swapped with setContacts,
 * which also refreshes the list.
 */
package com.dradebex.hailiaosdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.entity.Contact;

import java.util.HashMap;
import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer{
	private Context context;
	private List contacts;
    private String searchKeyword;

	/**
	 * Maps each dialing prefix, in both 00 and + forms (China also as 086), to a country constant
	 * name; filled once in the constructor.
	 */
	private HashMap countryCodeMap = new HashMap();

	private List extraContacts;

	/**
	 * Keeps the given list references as they are, so later changes the caller makes to contacts
	 * show up here once the view is refreshed.
	 */
	public ContactAdapter(Context context, List contacts, List extraContacts) {
		this.context = context;
		this.contacts = contacts;
		this.extraContacts = extraContacts;

		this.countryCodeMap.put("00850", "CODE_NORTHKOREA");
		this.countryCodeMap.put("+850", "CODE_NORTHKOREA");
		
		this.countryCodeMap.put("0063", "CODE_PHILIPPINES");
		this.countryCodeMap.put("+63", "CODE_PHILIPPINES");

		this.countryCodeMap.put("0082", "CODE_KOREA");
		this.countryCodeMap.put("+82", "CODE_KOREA");
		
		this.countryCodeMap.put("00996", "CODE_KYRGYZSTAN");
		this.countryCodeMap.put("+996", "CODE_KYRGYZSTAN");
		
		this.countryCodeMap.put("00855", "CODE_KAMPUCHEA");
		this.countryCodeMap.put("+855", "CODE_KAMPUCHEA");
		
		this.countryCodeMap.put("00856", "CODE_LAOS");
		this.countryCodeMap.put("+856", "CODE_LAOS");
		
		this.countryCodeMap.put("00977", "CODE_NEPAL");
		this.countryCodeMap.put("+977", "CODE_NEPAL");
		
		this.countryCodeMap.put("0095", "CODE_BURMA");
		this.countryCodeMap.put("+95", "CODE_BURMA");
		
		this.countryCodeMap.put("00976", "CODE_MONGOLIA");
		this.countryCodeMap.put("+976", "CODE_MONGOLIA");
		
		this.countryCodeMap.put("00880", "CODE_BANGLADESH");
		this.countryCodeMap.put("+880", "CODE_BANGLADESH");
		
		this.countryCodeMap.put("0060", "CODE_MALAYSIA");
		this.countryCodeMap.put("+60", "CODE_MALAYSIA");
		
		this.countryCodeMap.put("0081", "CODE_JAPAN");
		this.countryCodeMap.put("+81", "CODE_JAPAN");
		
		this.countryCodeMap.put("0066", "CODE_THAILAND");
		this.countryCodeMap.put("+66", "CODE_THAILAND");
		
		this.countryCodeMap.put("0091", "CODE_INDIA");
		this.countryCodeMap.put("+91", "CODE_INDIA");
		
		this.countryCodeMap.put("0084", "CODE_VIETNAM");
		this.countryCodeMap.put("+84", "CODE_VIETNAM");

		this.countryCodeMap.put("0086", "CODE_CHINA");
		this.countryCodeMap.put("086", "CODE_CHINA");
		this.countryCodeMap.put("+86", "CODE_CHINA");
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside the list, and ClassCastException if
	 * the element is not a Contact.
	 */
	public Contact getContact(int index) {
		return (Contact) this.contacts.get(index);
	}

	
	/**
	 * With type "code" returns the dialing prefix, with any other type the remaining number; a
	 * null type or phone throws NullPointerException.
	 */
	public String getPhonePart(Contact importcontact, String type) {
		String phone = importcontact.getPhone();

		String buffer_code = new String();
		// Spaces and hyphens are stripped first, so "+86 1-2" is measured and matched as "+8612".
		String buffer_number = phone.replace(" ","");
		buffer_number = buffer_number.replace("-","");
		// Only strings of 11 or more characters are split; shorter ones return an empty code or
		// the cleaned number.
		if (buffer_number.length() >= 11)
		{
			// 按国际区号前缀的长度拆分区号和号码
			String buffer_final="";
			// Branches are tried in order and the first prefix match sets the split length: 2 for
			// bare two-digit codes, 3 for + with two digits or bare three digits, 4 for + or 0
			// with three digits or 00 with two, 5 for 00 with three. Example: a 13-character
			// string starting 86 yields code 86 and the other 11 characters.
			if (buffer_number.startsWith("86") ||
					buffer_number.startsWith("63") ||
					buffer_number.startsWith("82") ||
					buffer_number.startsWith("95") ||
					buffer_number.startsWith("60") ||
					buffer_number.startsWith("81") ||
					buffer_number.startsWith("66") ||
					buffer_number.startsWith("91") ||
					buffer_number.startsWith("84"))
			{
				buffer_code = buffer_number.substring(0, 2);
				buffer_final = buffer_number.substring(2);
			}
			else if (buffer_number.startsWith("+86") ||
					buffer_number.startsWith("+63") ||
					buffer_number.startsWith("+82") ||
					buffer_number.startsWith("+95") ||
					buffer_number.startsWith("+60") ||
					buffer_number.startsWith("+81") ||
					buffer_number.startsWith("+66") ||
					buffer_number.startsWith("+91") ||
					buffer_number.startsWith("+84") ||
					buffer_number.startsWith("850")||
					buffer_number.startsWith("996")||
					buffer_number.startsWith("855")||
					buffer_number.startsWith("856")||
					buffer_number.startsWith("977")||
					buffer_number.startsWith("976")||
					buffer_number.startsWith("880"))
			{
				buffer_code = buffer_number.substring(0, 3);
				buffer_final = buffer_number.substring(3);
			}
			else if (
					buffer_number.startsWith("+850") ||
					buffer_number.startsWith("0850") ||
					buffer_number.startsWith("+996") ||
					buffer_number.startsWith("0996") ||
					buffer_number.startsWith("+855") ||
					buffer_number.startsWith("0855") ||
					buffer_number.startsWith("+856") ||
					buffer_number.startsWith("0856") ||
					buffer_number.startsWith("+977") ||
					buffer_number.startsWith("0977") ||
					buffer_number.startsWith("+976") ||
					buffer_number.startsWith("0976") ||
					buffer_number.startsWith("+880") ||
					buffer_number.startsWith("0880")         ||
					buffer_number.startsWith("0086") ||
					buffer_number.startsWith("0063") ||
					buffer_number.startsWith("0082") ||
					buffer_number.startsWith("0095") ||
					buffer_number.startsWith("0060") ||
					buffer_number.startsWith("0081") ||
					buffer_number.startsWith("0066") ||
					buffer_number.startsWith("0091") ||
					buffer_number.startsWith("0084")
					)
			{
				buffer_code = buffer_number.substring(0, 4);
				buffer_final = buffer_number.substring(4);
			} 
			else if (
					buffer_number.startsWith("00850") ||
					buffer_number.startsWith("00996") ||
					buffer_number.startsWith("00855") ||
					buffer_number.startsWith("00856") ||
					buffer_number.startsWith("00977") ||
					buffer_number.startsWith("00976") ||
					buffer_number.startsWith("00880")         
					)
			{
				buffer_code = buffer_number.substring(0, 5);
				buffer_final = buffer_number.substring(5);
			} 
			else {
				// No known prefix: the code stays empty and everything up to the first ')' is
				// dropped, so "(010)12345678901" yields "12345678901".
				buffer_final = buffer_number;
				if (buffer_final.contains(")"))
				{
					buffer_final = buffer_final.substring(buffer_final.indexOf(')')+1);
				}
			}
			
			if (type.equals("code"))
				return buffer_code;
			else 
				return buffer_final;
		}
		
		if (type.equals("code"))
			return buffer_code;
		else
			return buffer_number;
	}
	
    /**
     * Stored for getView; setting it does not refresh the list.
     */
    public void setSearchKeyword(String searchKeyword) {
    	this.searchKeyword = searchKeyword;
    }

	/**
	 * Replaces the list reference and refreshes the view at once.
	 */
	public void setContacts(List contacts) {
		this.contacts = contacts;
        notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.contacts.size();
	}

    @Override
    public Object getItem(int position) {
	return getContact(position);
    }

    @Override
    public long getItemId(int position) {
	return ((Contact) this.contacts.get(position)).getId();
    }

	@Override
    public int getPositionForSection(int section) {
	// Linear search for the first contact whose upper-cased sort letter has the char code
	// section; returns -1 if there is none.
	for (int i = 0; i < getCount(); ++i) {
	    // An empty sort letter throws StringIndexOutOfBoundsException at charAt(0), so every
	    // contact needs a non-empty one; the same holds in getSectionForPosition.
	    String sortLetter = ((Contact) this.contacts.get(i)).getSortLetter()
		    .toUpperCase();
	    if (sortLetter.charAt(0) == section)
		return i;
	}
	return -1;
    }

	@Override
    public int getSectionForPosition(int position) {
	// The section is the char code of the upper-cased sort letter's first character, matching
	// getPositionForSection.
	return ((Contact) this.contacts.get(position)).getSortLetter().toUpperCase().charAt(0);
    }

	/**
	 * No section labels are offered; only the numeric mapping between sections and positions is
	 * provided.
	 */
	@Override
    public Object[] getSections() {
	return null;
    }

	/**
	 * Rows are recycled through a ContactViewHolder in the view tag, so every field must be set on
	 * every bind.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if (convertView == null) {
			holder = new ContactViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(ResourceHelper.getResourceId(this.context, "layout","listviewitem_import_contact"), null);
			holder.titleView = ((TextView) convertView.findViewById(ResourceHelper.getResourceId(this.context, "id", "importContact_title")));
			holder.catalogView = ((TextView) convertView.findViewById(ResourceHelper.getResourceId(this.context, "id", "importContact_catalog")));
			holder.numberView = ((TextView)convertView.findViewById(ResourceHelper.getResourceId(this.context, "id", "importContact_tv_number")));
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		// A header shows only where this row is the first with its section, found by a linear
		// scan; with letters A, B, A only rows 0 and 1 get headers, so each letter's rows need to
		// be adjacent.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
	            // A recycled row has to reset the visibility either way.
	            holder.catalogView.setVisibility(View.VISIBLE);
	            // The header shows the stored sort letter, not its upper-cased form, so a group
	            // mixing "a" and "A" is labeled by whichever comes first.
	            holder.catalogView.setText(""
	                    + ((Contact) this.contacts.get(position)).getSortLetter());
		} else {
	            holder.catalogView.setVisibility(View.GONE);
		}

		Contact importcontact = this.getContact(position);
		
		holder.titleView.setText(importcontact.getName());
		holder.numberView.setText(importcontact.getPhone());

	        if (!TextUtils.isEmpty(this.searchKeyword)) {
	        	    int indexPhone = (importcontact.getPhone()).indexOf(this.searchKeyword);
	        	    int indexName = (importcontact.getName()).indexOf(this.searchKeyword);
	        }
		
		return convertView;
	}
}
