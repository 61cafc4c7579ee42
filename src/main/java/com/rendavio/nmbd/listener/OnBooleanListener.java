package com.rendavio.nmbd.listener;

/**
 * Reports whether a requested permission was granted.
 */
public interface OnBooleanListener {
    void onClick(boolean granted);
}
