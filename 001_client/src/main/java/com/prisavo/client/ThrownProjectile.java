/*
 * Projectile that checks each tick for a hit along its motion, then moves by that motion while
 * slowing by 0.99 and falling by 0.06. Hitting a block removes it on the server. Hitting an entity
 * deals 1 damage attributed to its owner, but only when that owner is living.
 */
package com.prisavo.client;

public final class ThrownProjectile extends AbstractProjectile {

    @Override
    public void onEntityHit(final EntityTarget result) {
        super.onEntityHit(result);
        final Entity owner;
        if ((owner = findOwner()) instanceof final LivingEntity livingentity) {
            result.getEntityType().hurt(DamageSource.mobAttack(this, livingentity).setProjectile(), 1.0F);
        }
    }

    @Override
    public void defineSynchedData() {
    }

    @Override
    public void tick() {
        super.tick();
        final Vector3 vector3d;
        vector3d = getDeltaMovement();

        // The motion was read before the impact check and before scaling, so the move below uses
        // this tick's starting velocity. With motion (1, 0, 0) it advances one block and leaves
        // motion (0.99, -0.06, 0).
        onImpact(TargetingHelper.rayTraceTarget(this, this::canHitEntity));
        final double d5, d6, d7;
        d5 = getX() + vector3d.x;
        d6 = getY() + vector3d.y;
        d7 = getZ() + vector3d.z;
        alignToMotion();
        float f1 = 0.99F;
        final float f2 = 0.06F;
        // Removed when no block state in its box reports isNoOcclusion, which includes an empty
        // stream, or when it is inside a wall.
        if (level.streamStates(getBoundingBox()).noneMatch(BlockBase::isNoOcclusion)) {
            discard();
        } else if (isInWall()) {
            discard();
        } else {
            setDeltaMovement(vector3d.scale(0.99F));
            if (!isNoGravity()) {
                final Vector3 vector3d1 = getDeltaMovement();
                setDeltaMovement(vector3d1.add(0.0D, -0.06F, 0.0D));
            }
            setPos(d5, d6, d7);
        }
    }

    public ThrownProjectile(final Level world, final Mercenary entity) {
        this(EntityType.LLAMA_SPIT, world);
        setOwner(entity);
        // Spawns 0.1 below the owner's eyes, offset horizontally by half of the owner's width plus
        // one, along the owner's yaw converted to radians.
        setPos(
            entity.getX() - (entity.getBbWidth() + 1.0F) * 0.5D *
                MathUtils.fastSinUnwrapped(entity.getYRot() * ((float) Math.PI / 180F)),
            entity.getEyeY() - (double) 0.1F,
            entity.getZ() + (entity.getBbWidth() + 1.0F) * 0.5D *
                MathUtils.fastCos(entity.getYRot() * ((float) Math.PI / 180F))
        );

    }

    @Override
    public void recreateFromPacket(final EntitySpawnData pkt) {
        super.recreateFromPacket(pkt);
        final double d0 = pkt.getVelX();
        final double d1 = pkt.getVelY();
        final double d2 = pkt.getVelZ();

        for(int i = 0; i < 7; ++i) {
            // Seven particles, with horizontal speed scaled from 0.4 up to 1.0 in steps of 0.1.
            // Vertical speed is left unscaled.
            final double d3 = 0.4D + 0.1D * i;
            level.addParticle(ParticleTypes.PARTICLE, getX(), getY(), getZ(), d0 * d3, d1, d2 * d3);
        }
        lerpMotion(d0, d1, d2);
    }

    public ThrownProjectile(final EntityType type, final Level world) {
        super(type, world);
    }

    @Override
    public void onHitBlock(final BlockHitResult blockraytraceresult) {
        super.onHitBlock(blockraytraceresult);
        if (!level.isClientSide) {
            discard();
        }
    }
}
