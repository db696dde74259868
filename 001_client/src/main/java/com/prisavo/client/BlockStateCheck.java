/*
 * Keeps a seek-target task running only while the level has an active FireworkSite at the entity's
 * block position and the parent check still passes; canContinue casts the entity to RangedMob.
 */
package com.prisavo.client;

public final class BlockStateCheck extends SeekTargetTask
{
    @Override
    public boolean canContinue(ServerLevel level1, LivingEntity entity)
    {
        return this.isValidTarget(level1, (RangedMob) entity);
    }

    public BlockStateCheck(float speed)
    {
        super(speed);
    }

    public boolean isValidTarget(ServerLevel level, RangedMob entity)
    {
        FireworkSite blockentityfireworkSite = level.getSiteAt(entity.getBlockPos());
        return blockentityfireworkSite != null && blockentityfireworkSite.isActive() && super.canContinue(level, entity);
    }
}
