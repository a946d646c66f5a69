/*
 * Wraps one shared Gson instance for converting JSON text to and from objects.
 */
package com.pingan.pinganhui.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
    /**
     * HTML escaping is off, so characters such as < and & are written literally.
     */
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping()
            .create();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> String toJson(T obj) {
        return gson.toJson(obj);
    }
}
