package com.rendavio.nmbd.listener;

/**
 * Hands the result of a request back to the caller; null means the request failed.
 */
public interface CommonListener<T> {
    void response(T result);
}
