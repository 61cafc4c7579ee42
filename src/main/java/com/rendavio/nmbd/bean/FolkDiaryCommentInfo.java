package com.rendavio.nmbd.bean;

/**
 * One comment on a folk diary or a work log: its author's name, time and text, as a help request's comment has them.
 */
public class FolkDiaryCommentInfo extends HelpCommentInfo {
}
