/*
 * An AI goal that runs while the mob's spell ticks are positive and steers it toward its current
 * target using the mob's own speed and stop distance, claiming movement and look control. stop()
 * resets the spell school to NONE.
 */
package com.prisavo.client;

import java.util.EnumSet;

public class FishingHookGoal extends Goal {
    public final SpellCastingEntity mob;

    @Override
    public boolean canUse() {
        return mob.getSpellTicks() > 0;
    }

    @Override
    public void tick() {
        if (mob.getTarget() != null){
            mob.getNavigation().moveTo(mob.getTarget(),mob.getMoveSpeed(),mob.getStopDistance());
        }
    }

    @Override
    public void stop() {
        super.stop();
        mob.setSpellSchool(Action.NONE);
    }

    public FishingHookGoal(SpellCastingEntity caster){
        super();
        this.mob = caster;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    @Override
    public void resetTask(){
        super.resetTask();
        // Resetting also stops the mob's spell owner.
        SpellCastingEntity.getSpellOwner(this.mob).stop();
    }

}
