/*
 * Look-only goal: a mob starts it when the nearest other player within range holds a qualifying
 * item. The mob sits while staring at that player and stops after a random 40 to 79 ticks, or when
 * the player dies, leaves range or drops the item.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class RangedAttackGoal extends Goal
{
    private final Wolf mob;
    private final Level targetFinder;
    private final float attackRadius;
    private Player target;
    private final TargetPredicate targetCondition;
    private int attackCooldown;

    public RangedAttackGoal(Wolf mob, float closeRange) 
    {
        this.mob = mob;
        this.targetFinder = mob.level;
        this.attackRadius = closeRange;
        this.targetCondition = TargetPredicate.createAny().withMaxDistance(closeRange);
        this.setFlags(EnumSet.of(GoalFlag.LOOK));
    }

    @Override
    public boolean canUse()
    {
        this.target = this.targetFinder.findNearestPlayerExcluding(this.targetCondition, this.mob);
        if(this.target == null)
        {
            return false;
        }
        return hasAttackItem(this.target);
    }

    /**
     * Checks every hand; a tame mob accepts the attack item, and any mob accepts its breeding
     * item.
     */
    private boolean hasAttackItem(Player player)
    {
        for(HandSlot hand : HandSlot.values())
        {
            ItemStack stack = player.getItemInHand(hand);
            if(this.mob.isTame() && stack.isItem(ItemRegistry.ATTACK_ITEM))
            {
                return true;
            }
            else if(this.mob.isBreedingItem(stack))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canContinueToUse()
    {
        if(!this.target.isAlive())
        {
            return false;
        }
        // Compares squared distances to avoid a square root; a radius of 8 allows up to 64.
        if(this.mob.distanceToSqr(this.target) > this.attackRadius * this.attackRadius)
        {
            return false;
        }
        else if(this.attackCooldown > 0 && hasAttackItem(this.target))
        {
            return true;
        }
        return false;
    }

    @Override
    public void start()
    {
        this.mob.setSitting2(true);
        // nextInt(40) yields 0 to 39, so the cooldown is 40 to 79 ticks; tick counts it down and
        // canContinueToUse ends the goal at zero.
        this.attackCooldown = 40 + this.mob.getRandom().nextInt(40);
    }

    @Override
    public void stop()
    {
        this.mob.setSitting2(false);
        this.target = null;
    }

    @Override
    public void tick()
    {
        this.mob.getLookControl().setLookAt(this.target.getX(), this.target.getEyeY(), this.target.getZ(), 10.0F, 
                this.mob.getDefaultXpValue());
        --this.attackCooldown;
    }
}
