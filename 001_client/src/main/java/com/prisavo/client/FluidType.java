/*
 * Two fluid kinds, each with a string key that serves as its serialised name, and a Codec that
 * converts by that key.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public enum FluidType implements StringRepresentable {
    AIR("air"),
    LIQUID("liquid");

    public static final Codec<FluidType> CODEC = StringRepresentable.createEnumCodec(FluidType::values, FluidType::fromKey);
    /**
     * Reverse lookup from key to constant, built once from values(); Collectors.toMap would throw
     * if two constants shared a key.
     */
    private static final Map<String, FluidType> BY_KEY = Arrays.stream(values()).collect(Collectors.toMap(FluidType::getKey, type -> type));
    private final String key;

    FluidType(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    @Override
    public String getSerializedName() {
        return this.key;
    }

    @Nullable
    public static FluidType fromKey(String key) {
        return BY_KEY.get(key);
    }
}
