/*
 * Stands for a pool element that takes no space and places nothing. It is a single shared
 * instance, and its codec serializes no data and always decodes back to INSTANCE. It reports a
 * zero size, no jigsaw connectors and successful placement, so generation code can pass over it
 * without special cases, except for bounding boxes.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class EmptyPoolElement extends PoolElement {
    public static final EmptyPoolElement INSTANCE = new EmptyPoolElement();
    public static final Codec CODEC = Codec.unit(() -> {
        return INSTANCE;
    });

    @Override
    public BlockPos getSize(StructureManager structureManager, Rotation3 rotation) {
        return BlockPos.ZERO;
    }

    /**
     * Reports success without touching the world, so the surrounding structure treats this slot as
     * filled.
     */
    @Override
    public boolean place(StructureManager structureManager, StreamSource streamSource, FeatureLookup featureLookup, ChunkGenerator chunkGenerator, BlockPos pos, BlockPos pivot, Rotation3 rotation, BoundingBox2 bounds, Random random, boolean valid) {
        return true;
    }

    @Override
    public String toString() {
        return "Empty";
    }

    @Override
    public List getShuffledJigsawBlocks(StructureManager structureManager, BlockPos pos, Rotation3 rotation, Random random) {
        return Collections.emptyList();
    }

    @Override
    public PoolElementType getType() {
        return PoolElementType.EMPTY;
    }

    /**
     * Always throws IllegalStateException, so callers must leave this element out before asking
     * for bounds.
     */
    @Override
    public BoundingBox2 getBoundingBox(StructureManager structureManager, BlockPos pos, Rotation3 rotation) {
        throw new IllegalStateException("Invalid call to EmtyPoolElement.getBoundingBox, filter me!");
    }

    private EmptyPoolElement() {
        super(ShapeType.TERRAIN_MATCHING);
    }
}
