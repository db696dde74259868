/*
 * A Shulker idle goal that starts on a 1-in-40 roll when there is no attack target and the shulker
 * can attach where it stands. It opens the shell to peek 30 for a short rest, then closes it
 * unless a target appeared in the meantime.
 */
package com.prisavo.client;

public final class RestGoal extends Goal
{
    public final Shulker owner;
    private int cooldown;

    @Override
    public void start()
    {
        // nextInt(3) gives 0 to 2, so the rest lasts 20, 40 or 60 ticks.
        cooldown = 20 * (1 + Shulker.getRandom(owner).nextInt(3));
        owner.setPeek(30);
    }

    @Override
    public void tick()
    {
        --cooldown;
    }

    @Override
    public boolean canContinueToUse()
    {
        return owner.getAttackingTarget() == null && cooldown > 0;
    }

    public RestGoal(Shulker shulker)
    {
        super();
        owner = shulker;
    }

    @Override
    public boolean canUse()
    {
        return owner.getAttackingTarget() == null && owner.getRandom().nextInt(40) == 0 && owner.canAttachTo(owner.getBlockPos(), owner.getAttachFace());
    }

    @Override
    public void stop()
    {
        if (owner.getAttackingTarget() == null)
        {
            owner.setPeek(0);
        }
    }
}
