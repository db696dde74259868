/*
 * Parses the "pack" metadata section into a TextComponentCount made of a text description and an
 * integer pack_format.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public final class PackMetadataSerializer implements JsonParsedType {
    @Override
    public String getTypeName() {
        return "pack";
    }

    @Override
    public TextComponentCount deserialize(JsonObject json) {
        TextBuilder description;
        // A missing or unparseable description is rejected before pack_format is read.
        if ((description = ComponentSerializer.fromJson(json.get("description"))) == null) {
            throw new JsonParseException("Invalid/missing description!");
        }
        int packFormat = JsonUtils.getInt(json, "pack_format");
        return new TextComponentCount(description, packFormat);
    }
}
