/*
 * A CookieJar that can drop all of its cookies or only session cookies.
 */
package com.rendavio.nmbd.networks.okHttp.cookie;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar
{
    void clear();
    void clearSession();
}
