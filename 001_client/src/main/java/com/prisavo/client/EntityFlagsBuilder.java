package com.prisavo.client;

/**
 * Fluent builder for EntityFlags. Boolean fields never set reach EntityFlags as null.
 */
public final class EntityFlagsBuilder {
    private Boolean flying;
    private EntityPredicate pushReaction;
    private Boolean visible;
    private Boolean glowing;
    private Boolean silent;
    private Boolean invulnerable;
    private Boolean persistent;
    private Boolean burning;
    private EntityPredicate soundType;
    private Boolean collidable;

    public EntityFlagsBuilder() {
        // These two start as EMPTY rather than null.
        this.pushReaction = EntityPredicate.EMPTY;
        this.soundType = EntityPredicate.EMPTY;
    }

    public EntityFlagsBuilder setBurning(Boolean burning) {
        this.burning = burning;
        return this;
    }

    public EntityFlagsBuilder setVisible(Boolean visible) {
        this.visible = visible;
        return this;
    }

    public EntityFlagsBuilder setInvulnerable(Boolean invulnerable) {
        this.invulnerable = invulnerable;
        return this;
    }

    public EntityFlagsBuilder setPushReaction(EntityPredicate pushReaction) {
        this.pushReaction = pushReaction;
        return this;
    }

    public EntityFlagsBuilder setCollidable(Boolean collidable) {
        this.collidable = collidable;
        return this;
    }

    public EntityFlags build() {
        // Argument order differs from field order and must match the EntityFlags constructor.
        return new EntityFlags(this.persistent, this.silent, this.burning, this.invulnerable, this.visible, this.glowing, this.flying, this.collidable, this.pushReaction, this.soundType);
    }

    public EntityFlagsBuilder setGlowing(Boolean glowing) {
        this.glowing = glowing;
        return this;
    }

    /**
     * The EntityPredicateBuilder is built here, at set time. Later changes to it are not seen.
     */
    public EntityFlagsBuilder setPushReaction(EntityPredicateBuilder pushReaction) {
        this.pushReaction = pushReaction.build();
        return this;
    }

    public EntityFlagsBuilder setSilent(Boolean silent) {
        this.silent = silent;
        return this;
    }

    public EntityFlagsBuilder setSoundType(EntityPredicate soundType) {
        this.soundType = soundType;
        return this;
    }

    public static EntityFlagsBuilder builder() {
        return new EntityFlagsBuilder();
    }

    public EntityFlagsBuilder setSoundType(EntityPredicateBuilder soundType) {
        this.soundType = soundType.build();
        return this;
    }

    public EntityFlagsBuilder setFlying(Boolean flying) {
        this.flying = flying;
        return this;
    }

    public EntityFlagsBuilder setPersistent(Boolean persistent) {
        this.persistent = persistent;
        return this;
    }
}
