package com.rendavio.nmbd.adapter;

import android.content.Context;

import com.rendavio.nmbd.bean.EvaluetInfo;

import java.util.List;

/**
 * Comments (评议) of an experience entry, listed as {@link HelpCommentAdapter} lists a help request's comments.
 */
public class EvaluetAdapter extends HelpCommentAdapter {
    public EvaluetAdapter(Context context, List<EvaluetInfo> data) {
        super(context, data);
    }
}
