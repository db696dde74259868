package com.prisavo.client;

/**
 * A spider: a hostile mob that goes for the nearest player it sees and fights it with HuntGoal,
 * which gives up now and then in bright light.
 */
public class Spider extends HostileMob {
    public Spider(EntityType entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(4, new HuntGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }
}
