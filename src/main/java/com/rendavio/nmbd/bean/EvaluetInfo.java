package com.rendavio.nmbd.bean;

/**
 * One comment on an experience entry: its author's name, time and text, as a help request's comment has them.
 */
public class EvaluetInfo extends HelpCommentInfo {
}
