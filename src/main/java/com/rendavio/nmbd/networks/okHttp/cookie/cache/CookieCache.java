/*
 * An iterable store of cookies that accepts them in bulk and can be emptied.
 */
package com.rendavio.nmbd.networks.okHttp.cookie.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie>
{
    void addAll(Collection<Cookie> cookies);

    void clear();
}
