package com.rendavio.nmbd.bean;

/**
 * One comment on a help request: its author's name, time and text, as a diary comment has them.
 */
public class HelpCommentInfo extends FolkDiaryCommentInfo {
}
