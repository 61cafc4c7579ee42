/*
 * Feeds a contact list view with rows grouped under first-letter headers and, while a search text
 * is set, highlights the first match in each contact's name and phone. A section is the
 * upper-cased first character of a contact's sort letter, used as a char code. getView asks
 * getSectionForPosition for a row's section and getPositionForSection for that section's first
 * row, and shows the header only on that first row. With no search text, row 0 is drawn as a fixed
 * team entry instead of a contact. updateContacts swaps the list and refreshes the view;
 * removeContact does not refresh it.
 */
package com.dradebex.hailiaosdk.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.entity.Contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainContactAdapter extends BaseAdapter implements SectionIndexer,
        Serializable {
    /**
     * Not null after construction, because setContacts puts an empty list in place of null.
     */
    private List contacts = null;
    private Context context;
    private String highlightText;

    public MainContactAdapter(Context context, List contacts) {
        this.context = context;
        setContacts(contacts);
    }

    private void setContacts(List list) {
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // show up in the adapter.
        this.contacts = list == null ? new ArrayList() : list;
    }

    /**
     * Calls no notifyDataSetChanged, so the view shows the removal only after a refresh.
     */
    public void removeContact(int index) {
        this.contacts.remove(index);
    }

    /**
     * Takes effect on the next getView; this setter does not refresh the list.
     */
    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    public void updateContacts(List contacts) {
        setContacts(contacts);
        notifyDataSetChanged();
    }

    public Contact getContact(int index) {
        return (Contact) this.contacts.get(index);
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
        // The row id is the contact's own id, not its position.
        return ((Contact) this.contacts.get(position)).getId();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top and returns the first contact whose upper-cased sort letter has the
        // char code sectionIndex, e.g. 65 matches the first contact sorted under 'A' or 'a';
        // returns -1 when none matches. An empty sort letter throws at charAt(0).
        for (int i = 0; i < getCount(); i++) {
            char firstChar = ((Contact) this.contacts.get(i)).getSortLetter().toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Upper-cased, like getPositionForSection, so a lower-case sort letter gives a section
        // that the lookup above can match.
        return ((Contact) this.contacts.get(position)).getSortLetter().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // Supplies no section labels; getView uses only the two position mappings.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Contact contact = (Contact) this.contacts.get(position);
        MainContactViewHolder holder;
        if (convertView == null) {
            holder = new MainContactViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    ResourceHelper.getResourceId(context, "layout",
                            "listviewitem_main_contact"), null);
            holder.titleView = (TextView) convertView.findViewById(ResourceHelper
                    .getResourceId(context, "id", "maincontact_title"));
            holder.catalogView = (TextView) convertView.findViewById(ResourceHelper
                    .getResourceId(context, "id", "maincontact_catalog"));
            holder.numberView = (TextView) convertView.findViewById(ResourceHelper
                    .getResourceId(context, "id", "maincontact_tv_number"));
            holder.iconView = (ImageView) convertView.findViewById(ResourceHelper
                    .getResourceId(context, "id", "maincontact_iv_listview_icon"));
            convertView.setTag(holder);
        } else {
            holder = (MainContactViewHolder) convertView.getTag();
        }
        // The section is computed before the branch but is read only in the else branch.
        int section = getSectionForPosition(position);
        // Row 0 becomes the fixed team entry only while no search is active; during a search, row
        // 0 is drawn as an ordinary contact.
        if (TextUtils.isEmpty(highlightText) && position == 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.catalogView.setVisibility(View.GONE);
            holder.titleView.setTextColor(context.getResources().getColor(
                    ResourceHelper.getResourceId(context, "color", "black")));
            holder.numberView.setVisibility(View.GONE);
            // Only the left padding changes, taken from a dimen resource; the other three sides
            // keep their current values.
            holder.titleView.setPadding(
                    context.getResources()
                            .getDimensionPixelSize(
                                    ResourceHelper.getResourceId(
                                            context,
                                            "dimen",
                                            "title_padding_in_012")),
                    holder.titleView.getPaddingTop(),
                    holder.titleView.getPaddingRight(),
                    holder.titleView.getPaddingBottom());
            holder.titleView.setText("示例团队");
        } else {
            // Both branches set the left padding and the icon, catalog and number visibility,
            // because a recycled view may still carry the state of the other kind of row.
            holder.titleView
                    .setPadding(
                            context.getResources().getDimensionPixelSize(
                                    ResourceHelper.getResourceId(context,
                                            "dimen", "margin_left_item")),
                            holder.titleView.getPaddingTop(),
                            holder.titleView.getPaddingRight(),
                            holder.titleView.getPaddingBottom());
            // The header shows only on the first row of its letter group: if rows 3 and 4 both
            // start with 'B' and no earlier row does, getPositionForSection(66) returns 3, so only
            // row 3 shows the header.
            int sectionposition = getPositionForSection(section);
            if (position == sectionposition) {
                holder.catalogView.setVisibility(View.VISIBLE);
                // The header text is the sort letter as stored, not upper-cased.
                holder.catalogView.setText(contact.getSortLetter());
            } else {
                holder.catalogView.setVisibility(View.GONE);
            }
            holder.iconView.setVisibility(View.GONE);
            contact = getContact(position);
            holder.titleView.setText(contact.getName());
            // The plain number is set first; the search branch below replaces it with a
            // highlighted copy when the phone matches.
            holder.numberView.setText(contact.getPhone());
            // During a search, the number line is visible only when the phone contains the text;
            // the name line always shows, and it is colored only when the name contains the text.
            if (!TextUtils.isEmpty(highlightText)) {
                String phone = contact.getPhone();
                // indexOf finds only the first occurrence: searching '12' in phone '312123' gives
                // start 1, so the span covers indexes 1 to 3 exclusive.
                int start = phone.indexOf(highlightText);
                if (start != -1) {
                    SpannableStringBuilder sb = new SpannableStringBuilder(
                            phone);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(
                            context.getResources().getColor(
                                    ResourceHelper.getResourceId(context,
                                            "color", "qxin_yellow")));
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops the color from spreading to text inserted at
                    // either edge of the match.
                    sb.setSpan(redSpan, start,
                            start + highlightText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.numberView.setText(sb);
                    holder.numberView.setVisibility(View.VISIBLE);
                } else {
                    holder.numberView.setVisibility(View.GONE);
                }

                String name = contact.getName();
                start = name.indexOf(highlightText);
                if (start != -1) {
                    SpannableStringBuilder sb = new SpannableStringBuilder(
                            name);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(
                            context.getResources().getColor(
                                    ResourceHelper.getResourceId(context,
                                            "color", "qxin_yellow")));
                    sb.setSpan(redSpan, start,
                            start + highlightText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.titleView.setText(sb);
                }
            } else {
                // With no search active, contact rows show no number line.
                holder.numberView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
