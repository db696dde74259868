package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.Predicate;

/**
 * The kinds of height kept per chunk column: each stands for the highest block whose state passes
 * its test. The _WG kinds serve world generation only; the client reads the kinds sent with a chunk.
 */
public enum Heightmap {
    WORLD_SURFACE_WG("WORLD_SURFACE_WG", false, state -> !state.isAir()),
    WORLD_SURFACE("WORLD_SURFACE", true, state -> !state.isAir()),
    OCEAN_FLOOR_WG("OCEAN_FLOOR_WG", false, state -> state.getMaterial().blocksMotion()),
    OCEAN_FLOOR("OCEAN_FLOOR", false, state -> state.getMaterial().blocksMotion()),
    MOTION_BLOCKING("MOTION_BLOCKING", true, state -> state.getMaterial().blocksMotion() || !state.getFluidState().isEmpty()),
    /**
     * Motion-blocking blocks other than leaves: where mobs stand when they spawn.
     */
    HEIGHTMAP_DEFAULT("MOTION_BLOCKING_NO_LEAVES", false, state -> (state.getMaterial().blocksMotion() || !state.getFluidState().isEmpty()) && !state.isIn(BlockTags.LEAVES));

    /**
     * Reads and writes a kind by its serialization key.
     */
    public static final Codec<Heightmap> CODEC = Codec.STRING.comapFlatMap(key -> {
        for (Heightmap type : values()) {
            if (type.serializationKey.equals(key)) {
                return DataResult.success(type);
            }
        }
        return DataResult.error("Unknown heightmap type: " + key);
    }, Heightmap::getSerializationKey);
    private final String serializationKey;
    private final boolean sendToClient;
    private final Predicate<BlockState> isOpaque;

    Heightmap(String serializationKey, boolean sendToClient, Predicate<BlockState> isOpaque) {
        this.serializationKey = serializationKey;
        this.sendToClient = sendToClient;
        this.isOpaque = isOpaque;
    }

    public String getSerializationKey() {
        return this.serializationKey;
    }

    public boolean shouldSerialize() {
        return this.sendToClient;
    }

    public Predicate<BlockState> getPredicate() {
        return this.isOpaque;
    }
}
