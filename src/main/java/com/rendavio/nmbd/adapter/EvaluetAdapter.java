package com.rendavio.nmbd.adapter;

import android.content.Context;

import com.rendavio.nmbd.bean.EvaluetInfo;

import java.util.List;

/**
 * Comments (评议) of an experience entry, shown as {@link FolkDiaryCommentAdapter} shows diary
 * comments.
 */
public class EvaluetAdapter extends FolkDiaryCommentAdapter {
    public EvaluetAdapter(Context context, List<EvaluetInfo> data) {
        super(context, data);
    }
}
