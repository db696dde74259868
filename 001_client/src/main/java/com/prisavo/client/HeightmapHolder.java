/*
 * Wraps one Heightmap as a value whose codec reads and writes it under the "heightmap" field and
 * builds a new holder from the decoded value.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class HeightmapHolder implements Defaults {
    public final Heightmap heightmap;
    public static final Codec CODEC = RecordCodecBuilder.<HeightmapHolder>create(instance -> instance.group(Heightmap.CODEC.fieldOf("heightmap").forGetter((HeightmapHolder holder) -> holder.heightmap)).apply(instance, HeightmapHolder::new));

    public HeightmapHolder(Heightmap heightmap) {
        this.heightmap = heightmap;
    }
}
