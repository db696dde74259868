/*
 * Scatters runs of blocks over a rectangular grid around the origin. place samples two radii, then
 * collectPositions scans each usable grid column along the direction provider's direction to find
 * a surface. There it calls placeSpread to lay a run of provider-chosen blocks. applyToPositions
 * may then place a further feature beside each recorded start, and the predicate from
 * matchingBlockFilter decides which existing blocks a run may replace. place returns true only
 * when at least one run was recorded.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

public class ScatterFeature extends FeatureBase {

    /**
     * Places up to count blocks in a line from pos, mutating pos along the provider's direction
     * after each one. It returns false only when the predicate rejects the very first block. It
     * returns true once the loop finishes, including when count is 0.
     */
    public boolean placeSpread(StreamSource level, ScatterPatchConfig config, Predicate predicate, Random random, MutableVec3 pos, int count) {
        for (int i = 0; i < count; ++i) {
            BlockState state = config.blockProvider.getState(random, pos);
            BlockState state2 = level.getBlockState(pos);
            if (state.is(state2.getBehaviour())) continue;
            if (!predicate.test(state2)) {
                return i != 0;
            }
            level.setBlock(pos, state, 2);
            pos.offsetBy(config.directionProvider.getDirection());
        }

        return true;
    }

    private static Predicate matchingBlockFilter(ScatterPatchConfig config) {
        // When no tag of that name exists, every block state is accepted. Otherwise a state passes
        // when isEntityInBlock holds for the tag.
        PickableSet tagKey = BlockTags.getInstance().lookupTag(config.blockTag);
        if (tagKey == null) {
            return state -> true;
        }
        return state -> ((BlockState) state).isEntityInBlock(tagKey);
    }

    @Override
    public boolean place(GenerationContext context) {
        StreamSource level = context.getLevel();
        ScatterPatchConfig config = (ScatterPatchConfig) context.getConfig();
        Random random = context.getRandom();
        BlockPos pos = context.getPosition();
        Predicate predicate = ScatterFeature.matchingBlockFilter(config);
        // Each radius is a sample plus one, so samples of 1 and 0 give radii 2 and 1, a 5 by 3
        // grid.
        int xRadius = config.spreadProvider.sample(random) + 1;
        int zRadius = config.spreadProvider.sample(random) + 1;
        Set<BlockPos> placedPositions = collectPositions(level, config, random, pos, predicate, xRadius, zRadius);
        applyToPositions(context, level, config, random, placedPositions, xRadius, zRadius);
        if (!placedPositions.isEmpty()) return true;
        return false;
    }

    public boolean applyDecorator(StreamSource level, ScatterPatchConfig config, ChunkGenerator generator, Random random, BlockPos pos) {
        // Places the supplied feature one step against the provider's direction from pos and
        // returns its result.
        return ((PlacedFeatureEntry) config.featureSupplier.get()).tryPlace(level, generator, random, pos.offset(config.directionProvider.getDirection().getOpposite()));
    }

    public ScatterFeature(Codec codec) {
        super(codec);
    }

    public Set<BlockPos> collectPositions(StreamSource level, ScatterPatchConfig config, Random random, BlockPos pos, Predicate predicate, int xRadius, int zRadius) {
        MutableVec3 mutablePos = pos.mutable();
        MutableVec3 mutablePos2 = mutablePos.mutable();
        Direction3 direction;
        Direction3 direction2 = (direction = config.directionProvider.getDirection()).getOpposite();
        Set<BlockPos> placedPositions = new HashSet<>();
        // Example: radii 2 and 1 give 15 cells. The 4 corners are skipped, and the 8 other edge
        // cells are scanned only when probability is non-zero and nextFloat does not exceed it.
        // The 3 inner cells are always scanned.
        for (int i = -xRadius; i <= xRadius; ++i) {
            boolean xEdge = i == -xRadius || i == xRadius;

            for (int j = -zRadius; j <= zRadius; ++j) {
                boolean zEdge = j == -zRadius || j == zRadius;
                boolean edge = xEdge || zEdge;
                boolean corner = xEdge && zEdge;
                // Corners are always skipped; other edge cells only pass the probability check
                if (corner || (edge && !corner) && (config.probability == 0.0F || random.nextFloat() > config.probability)) {
                    continue;
                }
                mutablePos.addInts(pos, i, 0, j);
                int k = 0;

                // First steps along the direction through non-occluding blocks, then back the
                // other way through occluding ones. Each walk is capped at maxDepth steps, and the
                // counter is reset in between.
                while (level.anyMatch(mutablePos, BlockBase::isNoOcclusion) && k < config.maxDepth) {
                    ++k;
                    mutablePos.offsetBy(direction);
                }
                k = 0;

                while (level.anyMatch(mutablePos, state -> {
                    if (!state.isNoOcclusion()) return true;
                    return false;
                }) && k < config.maxDepth) {
                    ++k;
                    mutablePos.offsetBy(direction2);
                }

                mutablePos2.addScaled(mutablePos, config.directionProvider.getDirection());
                BlockState state = level.getBlockState(mutablePos2);

                // A cell is used only when the found position is empty and the block at
                // mutablePos2 accepts placement against the opposite of the provider's direction.
                if (!level.isEmptyBlock(mutablePos) || !state.canPlaceDefault(level, mutablePos2, config.directionProvider.getDirection().getOpposite())) {
                    continue;
                }

                // Run length is a sampled count plus one extra block with probability extraChance.
                // For example, a sample of 2 with a successful roll gives 3.
                int min = config.countPerPosition.sample(random) + (config.extraChance > 0.0F && random.nextFloat() < config.extraChance ? 1 : 0);
                // The immutable copy is taken first because placeSpread moves mutablePos2 along
                // the run; the recorded position is the run's start.
                BlockPos blockPos3 = mutablePos2.immutable();
                boolean placed = placeSpread(level, config, predicate, random, mutablePos2, min);
                if (placed) {
                    placedPositions.add(blockPos3);
                }
            }
        }
        return placedPositions;
    }

    /**
     * Each recorded start gets applyDecorator with probability applyChance. The roll is skipped
     * entirely when applyChance is 0 or less.
     */
    public void applyToPositions(GenerationContext context, StreamSource level, ScatterPatchConfig config, Random random, Set<BlockPos> placedPositions, int xRadius, int zRadius) {
        for (BlockPos pos : placedPositions) {
            if (config.applyChance > 0.0F && random.nextFloat() < config.applyChance) {
                applyDecorator(level, config, context.getSettings(), random, pos);
            }
        }
    }
}
