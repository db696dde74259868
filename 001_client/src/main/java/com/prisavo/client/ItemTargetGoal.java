/*
 * Trigger that sends a bee into its hive once it is close enough.
 */
package com.prisavo.client;

public final class ItemTargetGoal extends ConditionalTrigger
{

    public final PollinatingBee target;

    @Override
    public boolean isActivationReady()
    {
        return false;
    }

    @Override
    public boolean isReadyToFire()
    {
        // Ready only when the bee has a hive, wants to go home, and is within 2 blocks of the
        // hive's centre.
        if (this.target.hasHive() && this.target.shouldGoHome() && this.target.hivePos.closerThanCenter(this.target.position(), 2.0D)) {
            BlockEntity blockentity = this.target.level.getBlockEntity(this.target.hivePos);
            if (blockentity instanceof BeehiveBlockEntity) {
                BeehiveBlockEntity beehiveblockentity = (BeehiveBlockEntity)blockentity;
                if (!beehiveblockentity.isFull()) {
                    return true;
                }

                // A full hive is forgotten by clearing hivePos, so the bee stops trying it and the
                // trigger stays unready.
                this.target.hivePos = null;
            }
        }

        return false;
    }

    @Override
    public void start()
    {
        // Reads hivePos as left by a true isReadyToFire; the bee is then added with its current
        // nectar flag.
        BlockEntity blockentity = this.target.level.getBlockEntity(this.target.hivePos);
        if (blockentity instanceof BeehiveBlockEntity beehiveblockentity)
        {
            beehiveblockentity.addBee(this.target, this.target.hasNectar());
        }

    }

    public ItemTargetGoal(PollinatingBee mob)
    {
        super(mob);
        this.target = mob;
    }
}
