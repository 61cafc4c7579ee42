package com.rendavio.nmbd.adapter;

import android.content.Context;

import com.rendavio.nmbd.bean.CommentInfo;

import java.util.List;

/**
 * Lists the comments of a leader message-board entry as {@link FolkDiaryCommentAdapter} lists
 * diary comments.
 */
public class CommentAdapter extends FolkDiaryCommentAdapter {
    public CommentAdapter(Context context, List<CommentInfo> data) {
        super(context, data);
    }
}
