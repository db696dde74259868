/*
 * Contract: serialise to a Gson JsonObject and expose an entries collection.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.Collection;

public interface JsonDataProvider {
    JsonObject toJson();

    Collection getEntries();
}
