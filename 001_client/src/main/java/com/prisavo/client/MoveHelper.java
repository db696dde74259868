/*
 * Static helpers for checking where an entity can stand. findReachableTarget turns block shapes
 * from getNodeState into a height offset through the level's scoreOf and keeps only finite offsets
 * below 1. It then tests the entity's box at the block centre against entity collisions.
 * computeDistance scans upward for the first solid shape, and getNeighborOffsets lists eight
 * horizontal neighbour steps relative to a facing.
 */
package com.prisavo.client;

import java.util.function.Function;

import javax.annotation.Nullable;

public final class MoveHelper
{
    @Nullable
    public static Vector3 findReachableTarget(EntityType entityType, CollisionView level, BlockPos pos, boolean strict) {
        // In strict mode, a block at pos itself that the entity can spawn on rejects the position.
        if (strict && entityType.canSpawnOn(level.getState(pos))) {
            return null;
        }
        else {
            // The shape below is passed as a supplier, so getNodeState for pos.down() runs only if
            // scoreOf calls it.
            double d0 = level.scoreOf(getNodeState(level, pos), () -> getNodeState(level, pos.down()));
            // Rejects infinite offsets and any offset of 1 or more: 0.5 passes and 1.0 fails.
            if (!isBelowOne(d0)) {
                return null;
            }
            else if (strict && d0 <= 0.0 && entityType.canSpawnOn(level.getState(pos.down()))) {
                return null;
            }
            else {
                // The candidate point is the block centre raised by d0; it is returned only if the
                // entity's box there meets no collision shapes, with no entity excluded from the
                // check.
                Vector3 vec3 = Vector3.ofBlockCenterAt(pos, d0);
                return level.getEntityCollisions((Entity)null, entityType.getDimensions().getBoundingBoxAt(vec3)).allMatch(VoxelShape::isEmpty) ? vec3 : null;
            }
        }
    }

    /**
     * Walks up at most maxSteps blocks by moving one mutable position; the first non-empty shape
     * gives pos.getY() plus the step count plus its lowest Y. Example: pos at y 64, empty at step
     * 0, and a shape with min Y 0.0 at step 1 give 65.0. Finding nothing, or a maxSteps of 0,
     * gives positive infinity, which isBelowOne rejects.
     */
    public static double computeDistance(BlockPos pos, int maxSteps, Function shapeGetter) {
        MutableVec3 blockpos$mutableblockpos = pos.mutable();

        for(int i = 0; i < maxSteps; ++i) {
            VoxelShape voxelshape = (VoxelShape) shapeGetter.apply(blockpos$mutableblockpos);
            if (!voxelshape.isEmpty()) {
                return (double)(pos.getY() + i) + voxelshape.min(Axis.Y);
            }

            blockpos$mutableblockpos.offsetBy(Direction3.UP);
        }

        return Double.POSITIVE_INFINITY;
    }

    public static boolean canPassThrough(CollisionView level, Vector3 position, LivingEntity entity, EntityPose pose) {
        // The entity's box for the pose is moved by position and then checked with allNodesPass.
        return allNodesPass(level, entity, entity.boundingBoxFor(pose).moveBy(position));
    }

    // Tagged blocks and open blocks of the openable kind count as having no collision shape
    public static VoxelShape getNodeState(BestPathSearch level, BlockPos pos) {
        BlockState blockstate = level.getState(pos);
        return !blockstate.isInTag(BlockTags.OBSTACLE) && (!(blockstate.getBlock() instanceof OpenableBlock) || !(Boolean) blockstate.getValue(OpenableBlock.OPEN)) ? blockstate.getCollisionShape(level, pos) : RegionOps.zero();
    }

    public static boolean isBelowOne(double value) {
        return !Double.isInfinite(value) && value < 1.0;
    }

    public static boolean allNodesPass(CollisionView level, LivingEntity entity, BoundingBox box) {
        return level.getEntityCollisions(entity, box).allMatch(VoxelShape::isEmpty);
    }

    /**
     * Builds eight x/z steps from facing, its rotateY turn and their opposites, in this order: two
     * sides, two back diagonals, two front diagonals, back, front. If facing steps (0,1) and its
     * turn steps (-1,0), the pairs are (-1,0), (1,0), (-1,-1), (1,-1), (-1,1), (1,1), (0,-1),
     * (0,1).
     */
    public static int[][] getNeighborOffsets(Direction3 facing) {
        Direction3 direction = facing.rotateY();
        Direction3 direction1 = direction.getOpposite();
        Direction3 direction2 = facing.getOpposite();
        return new int[][]{{direction.getStepX(), direction.getStepZ()}, {direction1.getStepX(), direction1.getStepZ()}, {direction2.getStepX() + direction.getStepX(), direction2.getStepZ() + direction.getStepZ()}, {direction2.getStepX() + direction1.getStepX(), direction2.getStepZ() + direction1.getStepZ()}, {facing.getStepX() + direction.getStepX(), facing.getStepZ() + direction.getStepZ()}, {facing.getStepX() + direction1.getStepX(), facing.getStepZ() + direction1.getStepZ()}, {direction2.getStepX(), direction2.getStepZ()}, {facing.getStepX(), facing.getStepZ()}};
    }
}
