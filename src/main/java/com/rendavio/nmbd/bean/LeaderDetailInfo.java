package com.rendavio.nmbd.bean;

/**
 * One leader message-board entry in full: its author's name, time and text, as a help request's comment has them.
 */
public class LeaderDetailInfo extends HelpCommentInfo {
}
