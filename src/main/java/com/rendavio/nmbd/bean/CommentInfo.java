package com.rendavio.nmbd.bean;

/**
 * One comment on a leader message-board entry: its author's name, time and text, as a diary comment has them.
 */
public class CommentInfo extends FolkDiaryCommentInfo {
}
