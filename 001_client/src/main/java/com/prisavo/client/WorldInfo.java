package com.prisavo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The service's answer about one world (RealmsApiClient.fetchWorldInfo). No caller reads a field
 * of it, so it keeps the answer's JSON object whole; toString (FieldDumpBase) shows it.
 */
public final class WorldInfo extends FieldDumpBase {
    public JsonObject data;

    public static WorldInfo fromJson(String json) {
        WorldInfo info = new WorldInfo();
        info.data = new JsonParser().parse(json).getAsJsonObject();
        return info;
    }
}
