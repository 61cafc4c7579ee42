/*
 * Lists four result constants and resolves a string back to one of them.
 */
package com.dradebex.hailiaosdk.constant;

public enum CardBindResult {
    SUCCESS,
    FAILED,
    NOTACTIVE,
    TOKEN_INVALID;

    public static CardBindResult get(String value) {
        // Matches on the default toString, which is the exact constant name, so "SUCCESS" returns
        // SUCCESS while "success" or null returns null.
        for (CardBindResult t : CardBindResult.values()) {
            if (t.toString().equals(value)) {
                return t;
            }
        }
        return null;
    }
}
