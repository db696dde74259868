package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

/**
 * Enum of two values whose serialized names come from the constructor. A name-to-constant map
 * built once from values() backs byName, and CODEC encodes and decodes through those same names.
 */
public enum Temperature implements StringRepresentable {
    WARM("warm"),
    COLD("cold");

    public static final Codec CODEC = StringRepresentable.createEnumCodec(Temperature::values, Temperature::byName);
    private final String name;
    private static final Map BY_NAME = (Map)Arrays.stream(values()).collect(Collectors.toMap(Temperature::getName, (value) -> {
        return value;
    }));

    @Override
    public String getSerializedName() {
        return this.name;
    }

    @Nullable
    public static Temperature byName(String name) {
        // Returns null for an unknown name rather than throwing.
        return (Temperature)BY_NAME.get(name);
    }

    private Temperature(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

}
