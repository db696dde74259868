package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import org.junit.jupiter.api.Test;

class CodecTest {
    @Test
    void recordCodecWritesJsonFieldsAndReadsThemBack() {
        AxisScaleSettings settings = new AxisScaleSettings(1.5D, 2.0D, 80.0D, 160.0D);

        JsonElement json = AxisScaleSettings.CODEC.encodeStart(JsonOps.INSTANCE, settings).getOrThrow(false, message -> {});
        assertEquals("{\"xz_scale\":1.5,\"y_scale\":2.0,\"xz_factor\":80.0,\"y_factor\":160.0}", json.toString());

        AxisScaleSettings read = AxisScaleSettings.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow(false, message -> {});
        assertEquals(json, AxisScaleSettings.CODEC.encodeStart(JsonOps.INSTANCE, read).getOrThrow(false, message -> {}));
    }
}
