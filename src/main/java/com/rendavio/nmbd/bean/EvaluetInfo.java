package com.rendavio.nmbd.bean;

/**
 * One comment on an experience entry: the same fields as a diary comment.
 */
public class EvaluetInfo extends FolkDiaryCommentInfo {
}
