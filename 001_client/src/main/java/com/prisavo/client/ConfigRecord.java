/*
 * Builds a record from a JSON object. fromJson fills name, updatedDate and timestamp through
 * JsonValues. It then copies the non-null entries of one nested object into attributes, with each
 * key rewritten by toCamelCase. Any exception during parsing is logged, and the partly filled
 * record is still returned, so callers get an object even for bad input. fromJson never touches
 * the enabled flag or the properties map.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ConfigRecord extends FieldDumpBase
{
    private boolean enabled;
    public String name;
    public Date updatedDate;
    public Map properties;
    public long timestamp;
    public Map attributes;
    private static final Logger logger;
    
    /**
     * Splits the input on a delimiter and rebuilds it part by part, skipping empty parts. One
     * specific part is copied unchanged; every other part has its first character upper-cased.
     * Each kept part is followed by a suffix string, and an empty input yields an empty string.
     */
    private static String toCamelCase(final String s) {
        final String[] split = s.split(StringDecoder.decodeString(""));
        final StringBuilder builder = new StringBuilder();
        for (final String s2 : split) {
            if (s2 != null && s2.length() >= 1) {
                if (ProxyHolder.decodeString("").equals(s2)) {
                    builder.append(s2).append(StringDecoder.decodeString(""));
                }
                else {
                    builder.append(Character.toUpperCase(s2.charAt(0))).append(s2.substring(1)).append(ProxyHolder.decodeString(""));
                }
            }
        }
        return builder.toString();
    }
    
    public static ConfigRecord fromJson(final JsonElement element) {
        final JsonObject jsonObject = element.getAsJsonObject();
        final ConfigRecord record = new ConfigRecord();
        try {
            record.name = JsonValues.getString(StringDecoder.decodeString(""), jsonObject, "");
            record.updatedDate = JsonValues.getDate(ProxyHolder.decodeString(""), jsonObject);
            record.timestamp = JsonValues.getLong(StringDecoder.decodeString(""), jsonObject, 0L);
            if (jsonObject.has(ProxyHolder.decodeString(""))) {
                final JsonObject jsonObject2;
                // getAsJsonObject throws if that key holds something other than an object. A
                // nested object or array value makes getAsString throw. The catch below turns
                // either case into a log line and keeps the attributes added before it.
                final Iterator<Map.Entry<String, JsonElement>> it = (jsonObject2 = jsonObject.getAsJsonObject(StringDecoder.decodeString(""))).entrySet().iterator();
                while (it.hasNext()) {
                    final Map.Entry<String, JsonElement> entry = it.next();
                    if (!entry.getValue().isJsonNull()) {
                        record.attributes.put(toCamelCase(entry.getKey()), entry.getValue().getAsString());
                    }
                }
            }
        }
        catch (Exception e) {
            ConfigRecord.logger.error(ProxyHolder.decodeString(""), (Object)e.getMessage());
        }
        return record;
    }
    
    public boolean getEnabled() {
        return this.enabled;
    }
    
    /**
     * Both maps must exist before fromJson runs, because it writes into attributes without
     * creating the map.
     */
    public ConfigRecord() {
        this.attributes = Maps.newHashMap();
        this.properties = Maps.newHashMap();
    }
    
    public void setEnabled(final boolean enabledBool) {
        this.enabled = enabledBool;
    }
    
    static {
        logger = LogManager.getLogger();
    }
}
