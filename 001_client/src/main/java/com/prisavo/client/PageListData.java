/*
 * Builds a page list record from a JSON object. It reads a long timestamp, defaulting to -1, and a
 * string field whose value is itself JSON text. That inner text is parsed again: an array becomes
 * a list of its string values, while a missing field or any other JSON gives an empty list. Any
 * exception is logged and the partly filled object is still returned, so pages can stay null.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PageListData extends FieldDumpBase {

    private static final Logger logger = LogManager.getLogger();

    public long lastModified;
    public List pages;

    private static final JsonParser parser = new JsonParser();

    /**
     * Creates a new {@link PageListData} instance from a {@link JsonObject}.
     *
     * @param json The {@link JsonObject} to create the instance from.
     * @return A new {@link PageListData} instance; fields not read before an error keep their defaults.
     */
    public static PageListData fromJson(JsonObject json) {
        String pages;
        JsonElement pages2;
        PageListData pageListData = new PageListData();
        try {
            pageListData.lastModified = JsonValues.getLong(CombatBehaviors.decodeString(""), json, -1L);
            // The field stores JSON as a string, so it is parsed a second time instead of being
            // read directly as an array.
            if ((pages = JsonValues.getString(HttpMethods.decodeString(""), json, (String) null)) != null) {
                if ((pages2 = parser.parse(pages)).isJsonArray()) {
                    pageListData.pages = parseStrings(pages2.getAsJsonArray());
                } else {
                    pageListData.pages = Lists.newArrayList();
                }
            } else {
                pageListData.pages = Lists.newArrayList();
            }
        } catch (Exception exception) {
            // Only the exception message is logged; the stack trace is dropped and the caller gets
            // no sign of the failure.
            logger.error(CombatBehaviors.decodeString(""), exception.getMessage());
        }
        return pageListData;
    }

    private static List parseStrings(JsonArray array) {
        List list = Lists.newArrayList();
        Iterator it = array.iterator();
        while (it.hasNext()) {
            JsonElement jsonElement = (JsonElement) it.next();
            try {
                // Elements that getAsString rejects, such as objects or JSON null, are skipped one
                // by one instead of failing the whole list.
                list.add(jsonElement.getAsString());
            } catch (Exception exception) {
            }
        }
        return list;
    }
}
