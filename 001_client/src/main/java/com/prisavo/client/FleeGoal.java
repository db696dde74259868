/*
 * Goal that, in a server level, sends a mob toward nearby cover. It can start only while the mob's
 * own block lacks cover, and it picks its target from the closest covered section within 2.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class FleeGoal extends RandomStrollGoal2
{
    private static final int HORIZONTAL_RANGE = 10;
    private static final int VERTICAL_RANGE = 7;

    public FleeGoal(RangedMob zombie, double speedModifier, boolean worryGoal)
    {
        super(zombie, speedModifier, 10, worryGoal);
    }

    @Override
    public boolean canUse()
    {
        ServerLevel level1 = (ServerLevel)this.mob.level;
        BlockPos blockPos = this.mob.getBlockPos();
        return level1.hasCover(blockPos) ? false : super.canUse();
    }

    @Override
    @Nullable
    public Vector3 getRandomPos()
    {
        ServerLevel serverLevel = (ServerLevel)this.mob.level;
        PackedSectionPos blockPos = PackedSectionPos.fromBlockPos(this.mob.getBlockPos());
        PackedSectionPos blockPos2 = CombatHelper.findClosestInCover(serverLevel, blockPos, 2);
        // Returns null when the search hands back the same position object. Otherwise it paths
        // toward that block's center within 10 horizontal and 7 vertical blocks, with π/2 as the
        // angle argument.
        return blockPos2 != blockPos ? 
                PathSearchUtil.findPathToTarget(this.mob, 10, 7, Vector3.ofBlockCenterXZ(blockPos2.toBlockCenter()), (double)((float)Math.PI / 2F)) : null;
    }
}
