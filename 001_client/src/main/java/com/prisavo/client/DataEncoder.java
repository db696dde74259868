package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Registry elements written out through their codecs as JSON, by registry and in the order they
 * came, each with its raw id, lifecycle and codec so that DataOps can read it back.
 */
public final class DataEncoder {
    private static final Logger LOGGER = LogManager.getLogger();
    public final Map<ResourceLocation, Map<ResourceKey, Element>> elements = Maps.newLinkedHashMap();

    /**
     * An element its codec can't write is logged and left out.
     */
    public void encode(RegistryLoader2 registries, ResourceKey key, Codec codec, int id, Object value, Lifecycle lifecycle) {
        DataResult<JsonElement> result = codec.encodeStart(JsonOps.INSTANCE, value);
        if (result.error().isPresent()) {
            LOGGER.error("Error encoding registry element {}: {}", key, result.error().get().message());
        } else {
            this.elements.computeIfAbsent(key.registryName(), (registry) -> Maps.newLinkedHashMap()).put(key, new Element(result.result().get(), id, lifecycle, codec));
        }
    }

    public static final class Element {
        public final JsonElement data;
        public final int id;
        public final Lifecycle lifecycle;
        public final Codec codec;

        Element(JsonElement data, int id, Lifecycle lifecycle, Codec codec) {
            this.data = data;
            this.id = id;
            this.lifecycle = lifecycle;
            this.codec = codec;
        }
    }
}
