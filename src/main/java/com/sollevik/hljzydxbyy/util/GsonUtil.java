package com.sollevik.hljzydxbyy.util;

import com.google.gson.Gson;

/**
 * One Gson for the answers of the API server.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
