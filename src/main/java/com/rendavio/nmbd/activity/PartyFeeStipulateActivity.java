/*
 * Shows the fixed fee rules layout under a title; it loads no data and handles no input.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;

import com.rendavio.nmbd.R;

public class PartyFeeStipulateActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_party_fee_stipulate);
        setTitle("党费规则");
    }
}
