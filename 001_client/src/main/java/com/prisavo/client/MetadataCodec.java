package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Reads a sprite's "animation" metadata section: "frames" (a frame index, or an object with
 * "index" and its own "time"), "width" and "height" of a frame, "frametime" and "interpolate".
 * Left out, the frames run in image order, the frame size comes from the image and each frame
 * shows for one tick.
 */
public final class MetadataCodec implements JsonParsedType {
    @Override
    public String getTypeName() {
        return AnimationMetadata.TYPE_NAME;
    }

    @Override
    public AnimationMetadata deserialize(JsonObject json) {
        int defaultFrameTime = JsonUtils.getInt(json, "frametime", 1);
        if (defaultFrameTime < 1) {
            throw new IllegalArgumentException("Invalid default frame time " + defaultFrameTime);
        }
        List frames = Lists.newArrayList();
        if (json.has("frames")) {
            for (JsonElement element : JsonUtils.getJsonArray(json, "frames")) {
                if (JsonUtils.isNumberValue(element)) {
                    frames.add(new IntRangeProvider(JsonUtils.convertToInt(element, "frames")));
                } else {
                    JsonObject frame = JsonUtils.convertToJsonObject(element, "frames");
                    int time = JsonUtils.getInt(frame, "time", IntRangeProvider.UNSET);
                    if (time != IntRangeProvider.UNSET && time < 1) {
                        throw new IllegalArgumentException("Invalid frame time " + time);
                    }
                    frames.add(new IntRangeProvider(JsonUtils.getInt(frame, "index"), time));
                }
            }
        }
        int width = JsonUtils.getInt(json, "width", AnimationMetadata.UNSET);
        int height = JsonUtils.getInt(json, "height", AnimationMetadata.UNSET);
        return new AnimationMetadata(frames, width, height, defaultFrameTime, JsonUtils.getBoolean(json, "interpolate", false));
    }
}
