/*
 * Builds a WorldConfig from JSON text by parsing the text into an object, then filling the source,
 * mode and target strings through JsonValues.getString, with key names produced by decryptString
 * calls.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class WorldConfig extends FieldDumpBase {
    private static final Logger LOGGER = LogManager.getLogger();

    public String source;
    public String mode;
    public String target;

    public static WorldConfig fromJson(String debugLogs) {
        JsonObject object = new JsonParser().parse(debugLogs).getAsJsonObject();
        WorldConfig config = new WorldConfig();

        // A failure while reading fields is logged and swallowed, so fields set before the failure
        // keep their values and the rest stay null; errors from parsing the text happen before
        // this block and still propagate.
        try {
            config.source = JsonValues.getString((UpdateBatch.decryptString("")), object, "");
            config.mode = JsonValues.getString((MobSpawnUtil.decryptString("")), object, "");
            config.target = JsonValues.getString((UpdateBatch.decryptString("")), object, "");
        } catch (Exception ex) {
            LOGGER.error((MobSpawnUtil.decryptString("")), ex.getMessage());
        }

        return config;
    }
}
