package com.prisavo.client;

/**
 * Fluent builder for EntityFlags. Boolean fields never set reach EntityFlags as null.
 */
public final class StateBuilder2 {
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

    public StateBuilder2() {
        // These two start as EMPTY rather than null.
        this.pushReaction = EntityPredicate.EMPTY;
        this.soundType = EntityPredicate.EMPTY;
    }

    public StateBuilder2 setBurning(Boolean burning) {
        this.burning = burning;
        return this;
    }

    public StateBuilder2 setVisible(Boolean visible) {
        this.visible = visible;
        return this;
    }

    public StateBuilder2 setInvulnerable(Boolean invulnerable) {
        this.invulnerable = invulnerable;
        return this;
    }

    public StateBuilder2 setPushReaction(EntityPredicate pushReaction) {
        this.pushReaction = pushReaction;
        return this;
    }

    public StateBuilder2 setCollidable(Boolean collidable) {
        this.collidable = collidable;
        return this;
    }

    public EntityFlags build() {
        // Argument order differs from field order and must match the EntityFlags constructor.
        return new EntityFlags(this.persistent, this.silent, this.burning, this.invulnerable, this.visible, this.glowing, this.flying, this.collidable, this.pushReaction, this.soundType);
    }

    public StateBuilder2 setGlowing(Boolean glowing) {
        this.glowing = glowing;
        return this;
    }

    /**
     * The ConfigBuilder4 is built here, at set time. Later changes to it are not seen.
     */
    public StateBuilder2 setPushReaction(ConfigBuilder4 pushReaction) {
        this.pushReaction = pushReaction.build();
        return this;
    }

    public StateBuilder2 setSilent(Boolean silent) {
        this.silent = silent;
        return this;
    }

    public StateBuilder2 setSoundType(EntityPredicate soundType) {
        this.soundType = soundType;
        return this;
    }

    public static StateBuilder2 builder() {
        return new StateBuilder2();
    }

    public StateBuilder2 setSoundType(ConfigBuilder4 soundType) {
        this.soundType = soundType.build();
        return this;
    }

    public StateBuilder2 setFlying(Boolean flying) {
        this.flying = flying;
        return this;
    }

    public StateBuilder2 setPersistent(Boolean persistent) {
        this.persistent = persistent;
        return this;
    }
}
