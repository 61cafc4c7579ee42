/*
 * Turns an OkHttp response body into T by reading it as UTF-8 text. It returns that text when T is
 * String and otherwise parses it with Gson into T's class.
 */
package com.rendavio.nmbd.networks.okHttp.callback;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GsonParseCallbcak<T> extends Callback<T>{
    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String string = new String(response.body().bytes(), "UTF-8");
        // T is read from the direct generic superclass, so this works only in a subclass that
        // names a concrete class, such as new GsonParseCallbcak<Foo>() {}; a parameterized T like
        // List<Foo> fails the Class cast.
        Type superclass = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        Class clazz = (Class) actualTypeArguments[0];
        if (clazz == String.class) {
            return (T) string;
        }
        Gson gson = new Gson();
        T t = (T) gson.fromJson(string, clazz);
        return t;
    }
}
