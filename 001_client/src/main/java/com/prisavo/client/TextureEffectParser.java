package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Reads the "texture" metadata section: "blur" and "clamp", both false when absent.
 */
public final class TextureEffectParser implements JsonParsedType {
    @Override
    public String getTypeName() {
        return "texture";
    }

    @Override
    public TransferFlags deserialize(JsonObject json) {
        return new TransferFlags(JsonUtils.getBoolean(json, "blur", false), JsonUtils.getBoolean(json, "clamp", false));
    }
}
