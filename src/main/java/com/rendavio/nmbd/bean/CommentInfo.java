package com.rendavio.nmbd.bean;

/**
 * One comment on a leader message-board entry: its author's name, time and text, as a help request's comment has them.
 */
public class CommentInfo extends HelpCommentInfo {
}
