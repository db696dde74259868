/*
 * Goal usable only while the owner's invulnerability timer is positive; it claims MOVE, JUMP and
 * LOOK.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class ResourceCheckGoal extends Goal
{
    public final WitherBoss owner;

    @Override
    public boolean canUse()
    {
        return this.owner.getInvulTimer() > 0 ? true : false;
    }

    public ResourceCheckGoal(WitherBoss mob)
    {
        this.owner = mob;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.JUMP, GoalFlag.LOOK));
    }

}
