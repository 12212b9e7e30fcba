/*
 * Routes all JSON conversion through one Gson instance, which is thread-safe and so can be shared.
 */
package com.melladex.cloudapi.utils;

import com.google.gson.Gson;

/**
 * One shared Gson. fromJson lets JsonSyntaxException reach the caller.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        // By default Gson leaves out null fields, so a null AppId is absent from the body rather
        // than sent as null.
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
