/*
 * Storage for cookies that can load all of them, save or remove a collection, and clear
 * everything.
 */
package com.rendavio.nmbd.networks.okHttp.cookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor
{
    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
