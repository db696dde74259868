/*
 * Immutable value pairing a dimension key with a block position. It has a codec for serialization
 * and compares equal by both parts, so it works as a map key.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;

public final class GlobalPos {
    private final ResourceKey dimension;
    /**
     * The codec reads and writes "dimension" through Level.CODEC and "pos" through BlockPos.CODEC,
     * then rebuilds the value through create.
     */
    public static final Codec CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(Level.CODEC.fieldOf("dimension").forGetter(GlobalPos::getDimension), BlockPos.CODEC.fieldOf("pos").forGetter(GlobalPos::getPos)).apply(instance, GlobalPos::create);
    });
    private final BlockPos pos;

    public static GlobalPos create(ResourceKey dimension, BlockPos pos) {
        return new GlobalPos(dimension, pos);
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public ResourceKey getDimension() {
        return this.dimension;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            GlobalPos globalpos = (GlobalPos) other;
            return Objects.equals(this.dimension, globalpos.dimension) && Objects.equals(this.pos, globalpos.pos);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Prints the dimension, a space, then the position.
        return this.dimension + " " + this.pos;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal values hash alike.
        return Objects.hash(this.dimension, this.pos);
    }

    private GlobalPos(ResourceKey dimension, BlockPos pos) {
        this.dimension = dimension;
        this.pos = pos;
    }
}
