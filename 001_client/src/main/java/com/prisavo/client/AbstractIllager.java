package com.prisavo.client;

/**
 * A raider of the illager kind. Its arm pose tells the model how to hold its arms: raised to
 * attack while aggressive, crossed otherwise.
 */
public abstract class AbstractIllager extends AbstractRaider {

    public AbstractIllager(EntityType entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public Category getMobType() {
        return Category.LARGE;
    }

    public ArmPose2 getArmPose() {
        return this.isAggressive() ? ArmPose2.ATTACKING : ArmPose2.CROSSED;
    }
}
