package com.dradebex.hailiaosdk.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one item_chat_message row: the incoming (left) and outgoing (right) bubbles.
 */
class ChatViewHolder {
    RelativeLayout leftPart;
    RelativeLayout rightPart;
    RelativeLayout locationLeftLayout;
    RelativeLayout locationRightLayout;
    ImageView imageLeft;
    ImageView imageRight;
    ImageView failImage;
    ImageView successImage;
    TextView contentLeft;
    TextView contentRight;
    TextView stateText;
    TextView locationLeftText;
    TextView locationRightText;
}
