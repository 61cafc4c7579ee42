package com.rendavio.nmbd.htmlspanner.exception;

/**
 * Exception thrown if parsing by HtmlSpanner was cancelled.
 */
public class ParsingCancelledException extends RuntimeException {

}
