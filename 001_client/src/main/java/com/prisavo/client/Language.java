package com.prisavo.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A language table: translation key to text. The one in use is the provider Translations holds.
 */
public abstract class Language {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new Gson();
    public static final String DEFAULT_LANGUAGE = "en_us";

    public abstract boolean hasKey(String key);

    /**
     * The text for the key; the key itself where the table has none.
     */
    public abstract String getValue(String key);

    /**
     * Whether the language is written right to left.
     */
    public abstract boolean isDynamic();

    /**
     * The text in display order.
     */
    public abstract OrderedText createChecker(TextBuilderResult text);

    public String lookup(String key) {
        return this.getValue(key);
    }

    public boolean has(String key) {
        return this.hasKey(key);
    }

    public OrderedText decompose(TextBuilderResult text) {
        return this.createChecker(text);
    }

    public OrderedText toOrdered(TextBuilderResult text) {
        return this.createChecker(text);
    }

    public static Language getInstance() {
        return Translations.getProvider();
    }

    /**
     * The default language's table from the class path, empty where it is missing.
     */
    public static Language createDefault() {
        Map<String, String> map = new HashMap<>();
        String path = "/assets/" + ResourceLocation.DEFAULT_NAMESPACE + "/lang/" + DEFAULT_LANGUAGE + ".json";
        try (InputStream stream = Language.class.getResourceAsStream(path)) {
            if (stream != null) {
                loadFromJson(stream, map);
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Couldn't read strings from {}", path, e);
        }
        return new MapProperties(map);
    }

    /**
     * Adds every string entry of the JSON object in the stream to the map.
     */
    public static void loadFromJson(InputStream stream, Map map) {
        JsonObject object = GSON.fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), JsonObject.class);
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), JsonUtils.convertToString(entry.getValue(), entry.getKey()));
        }
    }
}
