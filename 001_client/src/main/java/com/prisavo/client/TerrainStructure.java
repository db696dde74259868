/*
 * Decides whether a structure may generate at a column, by checking that the lowest of four
 * surface heights sampled around it is at least 60. The four samples are the corners of a square
 * spanning 5 blocks. A rotation drawn from a random source seeded by the column's coordinates
 * picks which direction the square extends, so each column always gets the same corners.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class TerrainStructure extends Feature3 {

    private static final int SEED_MULTIPLIER = 10387313;

    public boolean isPersistent() {
        return false;
    }

    public TerrainStructure(Codec arg) {
        super(arg);
    }

    @Override
    public boolean canGenerate(ChunkGenerator arg1, AbstractBiomeSource arg2, long arg3, ChunkRandom arg4, ColumnPos arg5, Biome arg6, ColumnPos arg7, DefaultedElements arg8, SegmentRange arg9) {
        // The ninth argument is cast to PlacementContext, so any other DefaultedElements subtype
        // throws here.
        return isFlatEnough(arg1, arg2, arg3, arg4, arg5, arg6, arg7, (PlacementContext)arg8, arg9);
    }

    @Override
    public ChunkEntityFactory getFactory() {
        // Each call hands back a factory that constructs a new SmallVeinFeature.
        return SmallVeinFeature::new;
    }

    public static int getMinCornerHeight(ColumnPos arg1, ChunkGenerator arg2, SegmentRange arg3) {
        // The seed is computed in int arithmetic, which may wrap, and only then widened to long.
        // The same column always gives the same rotation.
        Random random = new Random(arg1.blockX + arg1.blockZ * SEED_MULTIPLIER);
        Rotation3 blockRotation =  Rotation3.random(random);
        int structureWidthX = 5;
        int structureWidthZ = 5;
        // With no rotation both offsets stay +5. CLOCKWISE_90 flips X, CLOCKWISE_180 flips both,
        // and COUNTERCLOCKWISE_90 flips Z.
        if (blockRotation == Rotation3.CLOCKWISE_90) {
            structureWidthX = -5;
        } else if (blockRotation == Rotation3.CLOCKWISE_180) {
            structureWidthX = -5;
            structureWidthZ = -5;
        } else if (blockRotation == Rotation3.COUNTERCLOCKWISE_90) {
            structureWidthZ = -5;
        }

        int blockX = arg1.extractX(7);
        int blockZ = arg1.extractZ(7);
        int cornerBaseHeight = arg2.getHeightBelowSurface(blockX, blockZ, Heightmap.WORLD_SURFACE, arg3);
        int corner1Height = arg2.getHeightBelowSurface(blockX, blockZ + structureWidthZ, Heightmap.WORLD_SURFACE, arg3);
        int corner2Height = arg2.getHeightBelowSurface(blockX + structureWidthX, blockZ, Heightmap.WORLD_SURFACE, arg3);
        int corner3Height = arg2.getHeightBelowSurface(blockX + structureWidthX, blockZ + structureWidthZ, Heightmap.WORLD_SURFACE, arg3);
        // For example, corner heights of 64, 62, 70 and 59 give 59, which fails the check in
        // isFlatEnough.
        return Math.min(Math.min(cornerBaseHeight, corner1Height), Math.min(corner2Height, corner3Height));
    }

    public boolean isFlatEnough(ChunkGenerator arg1, AbstractBiomeSource arg2, long arg3, ChunkRandom arg4, ColumnPos arg5, Biome arg6, ColumnPos arg7, PlacementContext arg8, SegmentRange arg9) {
        // Only the column, generator and range arguments are used. The rest are accepted to match
        // canGenerate's signature.
        return getMinCornerHeight(arg5, arg1, arg9) >= 60;
    }
}
