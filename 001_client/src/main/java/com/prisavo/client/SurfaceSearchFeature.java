/*
 * Yields at most one position per origin. It asks BlockRange.findBounds for a range around the
 * origin within the configured search distance, using the isNoOcclusion and solid-material
 * predicates, picks a bound of that range by surface type, and returns the origin at that bound's
 * height less the surface's offset.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.OptionalInt;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class SurfaceSearchFeature extends Feature2 {
    public SurfaceSearchFeature(Codec codec) {
        super(codec);
    }

    @Override
    public Stream getPositions(DecorationContext level, Random rng, Defaults config, BlockPos origin) {
        return findPositions(level, rng, (SurfaceSearchConfig)config, origin);
    }

    public Stream findPositions(DecorationContext level, Random random, SurfaceSearchConfig config, BlockPos origin) {
        OptionalInt over;
        Optional optional;
        if (!(optional = BlockRange.findBounds(level.getStorage(), origin, config.floorToCeilingSearchRange,
                (Predicate<BlockState>) BlockBase::isNoOcclusion,
                (Predicate<BlockState>) b -> b.getMaterial().isSolid())).isPresent()) {
            // With no range found there is nothing to place, so the stream is empty.
            return Stream.of();
        }
        // A ceiling surface takes the upper bound, any other surface the lower. That bound can
        // still be absent.
        if (!(over = config.surface == SurfaceType.CEILING ? ((BlockRange) optional.get()).getUpper() : ((BlockRange) optional.get()).getLower()).isPresent()) {
            return Stream.of();
        }
        // The result keeps the origin's x and z; with a bound of 70 and an offset of 1, withY2
        // gets 69.
        return Stream.of(origin.withY2(over.getAsInt() - config.surface.getOffset()));
    }
}
