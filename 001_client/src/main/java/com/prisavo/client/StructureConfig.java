package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Where a structure may start: the chunk grid is cut into cells of spacing chunks, each cell holds at
 * most one start, kept at least separation chunks from the next cell's; salt varies the seed per
 * structure.
 */
public final class StructureConfig implements DefaultedElements {
    public static final Codec<StructureConfig> CODEC = RecordCodecBuilder.<StructureConfig>create(instance -> instance.group(
            Codec.intRange(0, 4096).fieldOf("spacing").forGetter(StructureConfig::spacing),
            Codec.intRange(0, 4096).fieldOf("separation").forGetter(StructureConfig::separation),
            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("salt").forGetter(StructureConfig::salt)
    ).apply(instance, StructureConfig::new));
    private final int spacing;
    private final int separation;
    private final int salt;

    public StructureConfig(int spacing, int separation, int salt) {
        this.spacing = spacing;
        this.separation = separation;
        this.salt = salt;
    }

    public int spacing() {
        return this.spacing;
    }

    public int separation() {
        return this.separation;
    }

    public int salt() {
        return this.salt;
    }
}
