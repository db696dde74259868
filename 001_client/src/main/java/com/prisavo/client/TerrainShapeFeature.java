/*
 * Builds a lumpy mass of blocks around the origin from random weighted vertices. Each position in
 * a cube gets a value summed from inverse distances to the vertices plus noise, and thresholds
 * turn that value into layered shells filled by different pickers. Optional clear points add edge
 * blocks on one side, and some inner-shell spots get a block attached beside them. Returns false
 * before placing anything when too many vertices fail the block check.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

public final class TerrainShapeFeature extends FeatureBase<TerrainShapeConfig> {
    public TerrainShapeFeature(Codec<TerrainShapeConfig> codec) {
        super(codec);
    }

    /**
     * Cached once, because values() returns a new array on every call and the neighbour loops run
     * for many voxels.
     */
    private static final Direction3[] DIRECTIONS = Direction3.values();

    @Override
    public boolean place(GenerationContext<TerrainShapeConfig> context) {
        TerrainShapeConfig config = context.getConfig();

        Random random = context.getRandom();
        BlockPos pos = context.getPosition();
        StreamSource world = context.getLevel();

        int bound = config.lowerBound;
        int upperBound = config.upperBound;

        // distance to edge noise vertices
        List<Pair<BlockPos,Integer>> edgeNoise = Lists.newLinkedList();
        int vertexCount = config.countProvider.sample(random);
        // Seeded from the world's seed, not from the placement random.
        DualNoiseSampler noise = DualNoiseSampler.createFromArray(new ChunkRandom(world.getSeed()),-4,1.0);

        // hole creation
        List<BlockPos> clearPosList = Lists.newLinkedList();
        // Ratio of vertices to the largest offset: for example, 4 vertices and a max offset of 8
        // give 0.5.
        double holeCenterChance = (double) vertexCount / config.offsetRange.getMaxValue();

        // Each threshold is 1/sqrt(scale), so a bigger scale lowers it: scale0 = 4 gives 0.5. Only
        // the center threshold ignores holeCenterChance.
        double holeCenterFinal = 1.0D / Math.sqrt(config.thresholds.scale0);
        double holeInnerFinal = 1.0D / Math.sqrt(config.thresholds.scale1 + holeCenterChance);
        double holeMiddleFinal = 1.0D / Math.sqrt(config.thresholds.scale2 + holeCenterChance);
        double holeOuterFinal = 1.0D / Math.sqrt(config.thresholds.scale3 + holeCenterChance);

        // The base, plus a random share in [0, 0.5), plus the ratio when there are more than three
        // vertices. With base 1.5, a roll of 0.5 and three vertices this is 1.75, which the next
        // line inverts to about 0.756.
        double holeEdgeNoise = config.shape.base + (random.nextDouble() / 2.0F) + (vertexCount > 3 ? holeCenterChance : 0.0D);
        holeEdgeNoise = 1.0D / Math.sqrt(holeEdgeNoise);

        boolean hasEdgeIrregularity = random.nextFloat() < config.shape.chance;

        int skipCount = 0;
        for(int i = 0; i < vertexCount; i++) {
            BlockPos vertex = pos.offsetBy(
                    config.offsetRange.sample(random),
                    config.offsetRange.sample(random),
                    config.offsetRange.sample(random)
            );
            BlockState state = world.getBlockState(vertex);
            // A vertex on a non-occluding or SOLID-tagged block counts as a fail but is still
            // kept. More than maxFails fails ends the method before any block is set.
            if(state.isNoOcclusion() || state.isEntityInBlock(BlockTags.SOLID)) {
                skipCount++;
                if(skipCount > config.maxFails) {
                    return false;
                }
            }
            int weight = config.weightProvider.sample(random);
            edgeNoise.add(Pair.of(vertex, weight));
        }

        if(hasEdgeIrregularity) {
            int face = random.nextInt(4);
            // The clear points sit 1 + 2 * vertexCount blocks out (7 for three vertices). They go
            // along +x, +z or the +x+z diagonal, or in the origin column, at heights 7, 5 and 1.
            int off = 1 + 2 * vertexCount;
            if(face == 0) {
                clearPosList.add(pos.offsetBy(off, 7, 0));
                clearPosList.add(pos.offsetBy(off, 5, 0));
                clearPosList.add(pos.offsetBy(off, 1, 0));
            } else if(face == 1) {
                clearPosList.add(pos.offsetBy(0, 7, off));
                clearPosList.add(pos.offsetBy(0, 5, off));
                clearPosList.add(pos.offsetBy(0, 1, off));
            } else if(face == 2) {
                clearPosList.add(pos.offsetBy(off, 7, off));
                clearPosList.add(pos.offsetBy(off, 5, off));
                clearPosList.add(pos.offsetBy(off, 1, off));
            } else {
                clearPosList.add(pos.offsetBy(0, 7, 0));
                clearPosList.add(pos.offsetBy(0, 5, 0));
                clearPosList.add(pos.offsetBy(0, 1, 0));
            }
        }

        List<BlockPos> attachList = Lists.newArrayList();
        Predicate<FluidState> overwriteTest = matchesFilter(config.blockSet.filter);
        // Inclusive cube from pos+bound to pos+upperBound on every axis: bounds of -6 and 6 give
        // 13 blocks per side.
        for(BlockPos voxel : BlockPos.betweenClosed(pos.offsetBy(bound, bound, bound), pos.offsetBy(upperBound, upperBound, upperBound))) {
            double noiseOffset = noise.sample(voxel.getX(), voxel.getY(), voxel.getZ()) * config.noiseScale;

            double closestVertexDistance = 0.0D;
            double closestClearDistance = 0.0D;

            // Sums fastInvSqrtDouble(distSqr + weight) over all vertices, so a larger weight
            // flattens that vertex's peak. noiseOffset is added once per vertex, so its pull grows
            // with vertexCount.
            for(Pair<BlockPos, Integer> edge : edgeNoise) {
                double dist = voxel.distSqr(edge.getFirst()) + edge.getSecond();
                closestVertexDistance += MathUtils.fastInvSqrtDouble(dist) + noiseOffset;
            }

            // The same sum over the clear points, using shape.offset instead of a weight. It stays
            // 0 when there are no clear points.
            for(BlockPos removed : clearPosList) {
                double dist = voxel.distSqr(removed) + config.shape.offset;
                closestClearDistance += MathUtils.fastInvSqrtDouble(dist) + noiseOffset;
            }

            if(!(closestVertexDistance < holeOuterFinal)) {
                if(hasEdgeIrregularity) {
                    // An edge block goes where the clear-point sum is high enough and the voxel is
                    // outside the center shell. Its non-opaque neighbours get an immediate tick,
                    // and the shell choice below is skipped.
                    if(closestClearDistance >= holeEdgeNoise && closestVertexDistance < holeCenterFinal) {
                        BlockState state = ModBlocks.EDGE_BLOCK.defaultState();
                        setBlock(world, voxel, state, overwriteTest);
                        for(Direction3 direction : TerrainShapeFeature.DIRECTIONS) {
                            BlockPos pos2 = voxel.offset(direction);
                            FluidState state2 = world.getSnapshot(pos2);
                            if(!state2.isOpaque()) {
                                world.getBounds().scheduleTick(pos2, state2.getBlockType(), 0);
                            }
                        }
                        continue;
                    }
                }
            } else {
                continue;
            }

            // Thresholds are tested in the order center, inner, middle, outer, so a voxel that
            // meets several takes the first one.
            if(closestVertexDistance >= holeCenterFinal) {
                BlockState state = config.blockSet.primary.pick(random, voxel);
                setBlock(world, voxel, state, overwriteTest);
                continue;
            }

            if(closestVertexDistance >= holeInnerFinal) {
                boolean useSecondary = random.nextFloat() < config.secondaryChance;
                BlockState state = useSecondary ? config.blockSet.secondary.pick(random, voxel) : config.blockSet.tertiary.pick(random, voxel);
                setBlock(world, voxel, state, overwriteTest);
                // Attaching is skipped when flag is set and the tertiary picker was used, or when
                // the roll fails. A hangChance of 0.25 lets about one in four of the rest through.
                if((config.flag && !useSecondary) || random.nextFloat() >= config.hangChance) {
                    continue;
                }
                attachList.add(voxel.immutable());
                continue;
            }

            if(closestVertexDistance >= holeMiddleFinal) {
                BlockState state = config.blockSet.quaternary.pick(random, voxel);
                setBlock(world, voxel, state, overwriteTest);
                continue;
            }

            if(closestVertexDistance >= holeOuterFinal) {
                BlockState state = config.blockSet.quinary.pick(random, voxel);
                setBlock(world, voxel, state, overwriteTest);
            }
        }

        List<BlockState> allowedStates = config.blockSet.states;
        // Each attach point gets one random state, and the directions are tried in enum order. The
        // state goes on the first neighbour that canPlaceAt accepts; if none accepts, nothing is
        // placed.
        for(BlockPos attach : attachList) {
            BlockState state = Util.getRandom(allowedStates, random);
            for(Direction3 direction : TerrainShapeFeature.DIRECTIONS) {
                if(state.hasProperty(BlockStateProperties.FACING)) {
                    state = state.withProperty(BlockStateProperties.FACING, direction);
                }
                BlockPos pos2 = attach.offset(direction);
                BlockState state2 = world.getBlockState(pos2);
                if(state.hasProperty(BlockStateProperties.WATERLOGGED)) {
                    // Waterlogging follows the neighbour block's isSelfContained result and is
                    // recomputed for each direction tried.
                    boolean waterlogged = state2.getBlock().isSelfContained();
                    state = state.withProperty(BlockStateProperties.WATERLOGGED, waterlogged);
                }
                if(BlockUtil.canPlaceAt(state2)) {
                    setBlock(world, pos2, state, overwriteTest);
                    break;
                }
            }
        }

        return true;
    }

    /**
     * The overwrite test: a state may be replaced when its block is in the config's filter set
     * (the blocks that may be overwritten).
     */
    private static Predicate<FluidState> matchesFilter(PickableSet filter) {
        return state -> state.isInTag(filter);
    }
}
