package com.rendavio.nmbd.adapter;

import android.content.Context;

import com.rendavio.nmbd.bean.FolkDiaryCommentInfo;

import java.util.List;

/**
 * Comments of a folk diary or a work log, listed as {@link HelpCommentAdapter} lists a help request's comments.
 */
public class FolkDiaryCommentAdapter extends HelpCommentAdapter {
    public FolkDiaryCommentAdapter(Context context, List<FolkDiaryCommentInfo> data) {
        super(context, data);
    }
}
