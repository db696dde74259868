package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nullable;

/**
 * Reads a player model config (the file PlayerModelCache fetches per player) into a ChildContainer.
 * The code gives no format, so it is the plainest one that carries boxes on the player's model:
 * <pre>
 * {"parts": [{"attachTo": "head", "uv": [u, v], "box": [x, y, z, width, height, depth]}, ...]}
 * </pre>
 * attachTo is head, body, right_arm, left_arm, right_leg or left_leg; the box is in model units
 * relative to that part, textured from the player's 64 by 64 skin at uv.
 */
public final class ConfigParser {
    private static final int SKIN_SIZE = 64;

    private final String name;

    public ConfigParser(String name) {
        this.name = name;
    }

    /** The container the config describes, or null when the config holds no parts. */
    @Nullable
    public ChildContainer parse(JsonElement root) {
        JsonObject json = JsonUtils.convertToJsonObject(root, this.name);
        JsonArray parts = JsonUtils.getAsJsonArray(json, "parts", new JsonArray());
        if (parts.size() == 0) {
            return null;
        }
        ChildContainer container = new ChildContainer();
        for (int i = 0; i < parts.size(); ++i) {
            JsonObject entry = JsonUtils.convertToJsonObject(parts.get(i), "parts[" + i + "]");
            String bone = JsonUtils.getAsString(entry, "attachTo", "body");
            JsonArray uv = JsonUtils.getAsJsonArray(entry, "uv");
            JsonArray box = JsonUtils.getAsJsonArray(entry, "box");
            PartModel part = new PartModel(new ArrayList<>(), new HashMap<>());
            part.setTextureSize(SKIN_SIZE, SKIN_SIZE);
            part.setTextureOffset(JsonUtils.convertToInt(uv.get(0), "uv[0]"), JsonUtils.convertToInt(uv.get(1), "uv[1]"));
            part.addBoxWithDepth(JsonUtils.convertToFloat(box.get(0), "box[0]"), JsonUtils.convertToFloat(box.get(1), "box[1]"), JsonUtils.convertToFloat(box.get(2), "box[2]"),
                    JsonUtils.convertToFloat(box.get(3), "box[3]"), JsonUtils.convertToFloat(box.get(4), "box[4]"), JsonUtils.convertToFloat(box.get(5), "box[5]"), 0.0F);
            container.add(bone, part);
        }
        return container;
    }
}
