/*
 * A move-to-block goal that sends a mob to a sand block with air above it, and eventually places
 * turtle eggs on top of that block. The goal runs only while the mob's stay-put flag is set and
 * its home position is closer than 9.0 to the mob. While the mob stands on the target, tick drives
 * a counter stored on the mob. When the counter passes 200, tick places the eggs and clears
 * stay-put, which ends the goal.
 */
package com.prisavo.client;

public final class CreeperSwellGoal extends MoveToBlockGoal
{
    private final TravelingMob creeper;

    public CreeperSwellGoal(TravelingMob pCreeper, double pSpeed)
    {
        super(pCreeper, pSpeed, 16);
        this.creeper = pCreeper;
    }

    @Override
    public boolean canUse()
    {
        // canUse and canContinueToUse apply the same stay-put and home-distance check, so moving
        // away from home stops the goal mid-way.
        return this.creeper.getStayPut() && this.creeper.getHomePos().closerThanCenter(this.creeper.getPosition(), 9.0D) ? super.canUse() : false;
    }

    @Override
    public boolean canContinueToUse()
    {
        return super.canContinueToUse() && this.creeper.getStayPut() && this.creeper.getHomePos().closerThanCenter(this.creeper.getPosition(), 9.0D);
    }

    @Override
    public void tick()
    {
        super.tick();
        TravelingMob pCreeper = this.creeper;
        BlockPos set = pCreeper.getBlockPos();

        // Nothing is counted while the mob is stopped or has not yet reached the target.
        if (!pCreeper.isStopped() && this.isTargetReached())
        {
            // A counter of 0 only activates the mob; it is then incremented each tick while
            // active. After 201 ticks it exceeds 200 and the egg branch runs.
            if (this.creeper.tickCounter < 1)
            {
                this.creeper.setActive(true);
            }
            else if (this.creeper.tickCounter > 200)
            {
                final Level level = this.creeper.level;
                level.playSoundAt((Player)null, set, SoundEventKeys.EGG_HATCH, MobType.BLOCKS, 0.3F, 0.9F + level.random.nextFloat() * 0.2F);
                // The eggs go on the block above the sand target with a HATCH value from 1 to 4.
                // The sound pitch ranges from 0.9 to 1.1.
                level.setBlock(this.targetPos.up(), Blocks2.TURTLE_EGG.defaultBlockState().withProperty(TurtleEggBlock.HATCH, this.creeper.getRandom().nextInt(4) + 1), 3);
                // Clearing active stops further counting, and clearing stay-put makes
                // canContinueToUse fail.
                pCreeper.setStayPut(false);
                pCreeper.setActive(false);
                pCreeper.setLoveTicks(600);
            }

            if (this.creeper.getActive())
            {
                ++this.creeper.tickCounter;
            }
        }
    }

    @Override
    public boolean isValidTarget(BlockAccess pLevel, BlockPos pPos)
    {
        // Accepted only when the position above passes isAirAt and the block itself is sand.
        if (!pLevel.isAirAt(pPos.up()))
        {
            return false;
        }
        else
        {
            return TurtleEggBlock.isSand(pLevel, pPos);
        }
    }
}
