package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the "language" section of a pack's pack.mcmeta: each language the pack offers, under its
 * code, with its name, region and whether it is written right to left.
 */
public final class LanguageMetadataSerializer implements JsonParsedType {
    public static final LanguageMetadataSerializer INSTANCE = new LanguageMetadataSerializer();

    @Override
    public String getTypeName() {
        return "language";
    }

    @Override
    public List<LanguageInfo> deserialize(JsonObject json) {
        List<LanguageInfo> languages = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonObject language = JsonUtils.getJsonObject(entry.getValue(), entry.getKey());
            languages.add(new LanguageInfo(entry.getKey().toLowerCase(Locale.ROOT), JsonUtils.getString(language, "region"), JsonUtils.getString(language, "name"), JsonUtils.getBoolean(language, "bidirectional", false)));
        }
        return languages;
    }
}
