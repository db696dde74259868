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

    public IllagerArmPose getArmPose() {
        return this.isAggressive() ? IllagerArmPose.ATTACKING : IllagerArmPose.CROSSED;
    }
}
