/*
 * Static helpers that read one typed value from a Gson JsonObject by key. An absent key or a JSON
 * null gives the caller's fallback. Values of another kind are handed to Gson's getAs conversions,
 * which may convert them or throw.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

public final class JsonValues {
    public static boolean getBoolean(String key, JsonObject json, boolean fallback) {
        JsonElement jsonElement = json.get(key);
        if (jsonElement != null) {
            if (jsonElement.isJsonNull()) {
                return fallback;
            }
            return jsonElement.getAsBoolean();
        } else {
            return fallback;
        }
    }

    public static long getLong(String key, JsonObject json, long fallback) {
        JsonElement jsonElement = json.get(key);
        if (jsonElement != null) {
            if (jsonElement.isJsonNull()) {
                return fallback;
            }
            return jsonElement.getAsLong();
        } else {
            return fallback;
        }
    }

    /**
     * Has no fallback parameter: an absent key gives the current time.
     */
    public static Date getDate(String key, JsonObject json) {
        JsonElement jsonElement = json.get(key);
        if (jsonElement != null) {
            // The value is read as a string of epoch milliseconds, so "1000" gives one second
            // after the epoch. Non-numeric text makes parseLong throw.
            return new Date(Long.parseLong(jsonElement.getAsString()));
        }
        return new Date();
    }

    public static String getString(String key, JsonObject json, String fallback) {
        JsonElement jsonElement = json.get(key);
        if (jsonElement != null) {
            if (jsonElement.isJsonNull()) {
                return fallback;
            }
            return jsonElement.getAsString();
        }
        return fallback;
    }

    public static int getInt(String key, JsonObject json, int fallback) {
        JsonElement jsonElement = json.get(key);
        if (jsonElement != null) {
            if (jsonElement.isJsonNull()) {
                return fallback;
            }
            return jsonElement.getAsInt();
        }
        return fallback;
    }
}
