/*
 * Named world surface presets, each supplying top, under and filler block states taken from three
 * blocks' defaults. Lookup works by name through a static map, which backs the string codec, or by
 * ordinal through byId.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum WorldType implements StringRepresentable {
    NORMAL("normal", Blocks2.GRASS, Blocks2.DIRT, Blocks2.STONE),
    MESA("mesa", Blocks2.RED_SAND, Blocks2.TERRACOTTA, Blocks2.SANDSTONE);

    private final BlockState topState;
    private final BlockState underState;
    private final BlockState fillerState;
    private final String name;

    /**
     * Built after the constants exist; Collectors.toMap would throw if two presets shared a name.
     */
    private static final Map BY_NAME = Arrays.stream(values()).collect(Collectors.toMap(WorldType::getName, type -> type));
    public static final Codec CODEC = StringRepresentable.createEnumCodec(WorldType::values, WorldType::getByName);

    @Override
    public String getSerializedName() {
        return this.name;
    }

    public BlockState getFillerState() {
        return this.fillerState;
    }

    public BlockState getTopState() {
        return this.topState;
    }

    /**
     * Returns null for a name with no preset.
     */
    private static WorldType getByName(final String name) {
        return (WorldType) BY_NAME.get(name);
    }

    public BlockState getUnderState() {
        return this.underState;
    }

    public String getName() {
        return this.name;
    }

    // Falls back to NORMAL for out-of-range ids
    public static WorldType byId(final int id) {
        // Example: byId(1) gives MESA, while byId(2) or byId(-1) gives NORMAL.
        return id >= 0 && id < values().length ? values()[id] : NORMAL;
    }

    WorldType(final String name, final CustomBlock top, final CustomBlock under, final CustomBlock filler) {
        this.name = name;
        this.topState = top.defaultBlockState();
        this.underState = under.defaultBlockState();
        this.fillerState = filler.defaultBlockState();
    }
}
