/*
 * Stroll goal that picks a destination in this order: a nearby target, or, by chance, a hiding
 * spot above a sprout or hiding-tag block. If neither gives a position, it falls back to ordinary
 * random strolling.
 */
package com.prisavo.client;

import java.util.Iterator;

import javax.annotation.Nullable;

public final class SpotSeekGoal extends RandomStrollGoal4 {

    public SpotSeekGoal(RangedMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    @Override
    @Nullable
    public Vector3 getRandomPos() {
        Vector3 vector3d = null;
        if (this.mob.isAlive()) {
            vector3d = SpellTargeting.findNearestTarget(this.mob, 15, 15);
        }

        // This roll runs even after a target was found. If it succeeds, the hiding search replaces
        // the target, and if that search finds nothing, super is used instead of the target.
        if (this.mob.getRandom().nextFloat() >= this.randomChance) {
            vector3d = this.findHidingSpot();
        }

        if (vector3d == null) {
            return super.getRandomPos();
        }

        return vector3d;
    }

    @Nullable
    private Vector3 findHidingSpot() {
        BlockPos blockpos = this.mob.getBlockPos();
        MutableVec3 mutablePosDown = new MutableVec3();
        MutableVec3 mutablePosUp = new MutableVec3();
        // The box is always 7 by 13 by 7 positions, because the floored bounds differ by exactly 6
        // and 12, which gives up to 637 candidates.
        Iterator iterator = BlockPos.betweenClosed(MathUtils.floorToInt(this.mob.getX() - 3.0D), MathUtils.floorToInt(this.mob.getY() - 6.0D), MathUtils.floorToInt(this.mob.getZ() - 3.0D), MathUtils.floorToInt(this.mob.getX() + 3.0D), MathUtils.floorToInt(this.mob.getY() + 6.0D), MathUtils.floorToInt(this.mob.getZ() + 3.0D)).iterator();

        while(true) {
            BlockPos blockpos1;
            while(true) {
                if (!iterator.hasNext()) {
                    return null;
                }

                blockpos1 = (BlockPos)iterator.next();
                // The mob's own block is skipped, and a candidate counts only if the block below
                // it is a SproutBlock or is in HIDING_BLOCKS.
                if (!blockpos.equals(blockpos1)) {
                    BlockState blockstate = this.mob.level.getBlockState(mutablePosDown.addScaled(blockpos1, Direction3.DOWN));
                    if (blockstate.getBlock() instanceof SproutBlock || blockstate.is(BlockTags.HIDING_BLOCKS)) {
                        break;
                    }
                }
            }

            // Both the candidate and the block above it must be empty; if not, the scan goes on.
            if (this.mob.level.isEmptyBlock(blockpos1) && this.mob.level.isEmptyBlock(mutablePosUp.addScaled(blockpos1, Direction3.UP))) {
                return Vector3.ofBlockCenterXZ(blockpos1);
            }
        }
    }
}
