/*
 * Lets a request builder take form parameters, either as a whole map or one pair at a time.
 */
package com.rendavio.nmbd.networks.okHttp.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);
    OkHttpRequestBuilder addParams(String key, String val);
}
