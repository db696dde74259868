/*
 * Holds one Gson built from GsonFactory's base builder and uses it to turn Condition arrays into
 * JSON trees, through the shared INSTANCE.
 */
package com.prisavo.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class GsonSerializer {

    private final Gson gson = GsonFactory.createBaseGsonBuilder().create();
    
    public final JsonElement toJson(Condition[] conditions) {
        return gson.toJsonTree(conditions);
    }

    public static final GsonSerializer INSTANCE = new GsonSerializer();

}
