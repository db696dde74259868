package com.prisavo.client;

import java.util.function.Predicate;

/**
 * A thrown item (snowball, egg, potion and the like). Each tick it first resolves a hit along its
 * path, then moves by its motion, slows down (more in water) and falls by getGravity unless it
 * has no gravity.
 */
public abstract class ThrowableItemProjectile extends AbstractProjectile {
    private static final float AIR_DRAG = 0.99F;
    private static final float WATER_DRAG = 0.8F;

    public ThrowableItemProjectile(EntityType type, Level level) {
        super(type, level);
    }

    public ThrowableItemProjectile(EntityType type, double x, double y, double z, Level level) {
        this(type, level);
        this.setPos(x, y, z);
    }

    /**
     * Starts just below the thrower's eyes.
     */
    public ThrowableItemProjectile(EntityType type, LivingEntity owner, Level level) {
        this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level);
        this.setOwner(owner);
    }

    @Override
    public void tick() {
        super.tick();
        PositionHolder hit = TargetingHelper.rayTraceTarget(this, (Predicate<Entity>) this::canHitEntity);
        if (hit.createBehavior() != HitResultType.MISS) {
            this.onImpact(hit);
        }
        this.checkInsideBlocks();
        Vector3 motion = this.getDeltaMovement();
        double x = this.getX() + motion.x;
        double y = this.getY() + motion.y;
        double z = this.getZ() + motion.z;
        TargetingHelper.alignRotationToVelocity(this, 0.2F);
        float drag = this.isInWater() ? WATER_DRAG : AIR_DRAG;
        this.setDeltaMovement(motion.scale(drag));
        if (!this.isNoGravity()) {
            Vector3 slowed = this.getDeltaMovement();
            this.setDeltaMovement(slowed.x, slowed.y - this.getGravity(), slowed.z);
        }
        this.setPos(x, y, z);
    }

    /**
     * How much downward speed is added each tick.
     */
    public float getGravity() {
        return 0.03F;
    }
}
