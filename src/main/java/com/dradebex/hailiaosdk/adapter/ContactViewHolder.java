/*
 * Holds a contact row's header, name and number views for reuse across recycled rows.
 */
package com.dradebex.hailiaosdk.adapter;

import android.widget.TextView;

final class ContactViewHolder {
    TextView catalogView;
    TextView titleView;
    TextView numberView;
}
