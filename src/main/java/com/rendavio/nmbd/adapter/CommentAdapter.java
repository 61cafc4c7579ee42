package com.rendavio.nmbd.adapter;

import android.content.Context;

import com.rendavio.nmbd.bean.CommentInfo;

import java.util.List;

/**
 * Comments of a leader message-board entry, listed as {@link HelpCommentAdapter} lists a help request's comments.
 */
public class CommentAdapter extends HelpCommentAdapter {
    public CommentAdapter(Context context, List<CommentInfo> data) {
        super(context, data);
    }
}
