/*
 * An ender-pearl projectile that moves its owner to where it lands. On impact it spawns particles.
 * On the server it then teleports a connected, living player owner in the same level, with fall
 * damage and a small endermite chance, or moves any other owner, and removes itself. Tick removes
 * the pearl when its owner is a dead player, and a dimension change unlinks an owner left in
 * another dimension.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SummonerMob extends AbstractItemEntity {
    @Override
    public Item createDefaultItem() {
        return Items.ENDER_PEARL;
    }

    public SummonerMob(EntityType type, Level level) {
        super(type, level);
    }

    public SummonerMob(Level level, LivingEntity owner) {
        super(EntityType.ENDER_PEARL, owner, level);
    }

    // ----------------------------------------------------------
    // Event handles.
    // ----------------------------------------------------------

    @Override
    public void onEntityHit(EntityTarget target) {
        super.onEntityHit(target);
        Entity entity = target.getEntityType();
        Entity owner = this.findOwner();
        // The hit is reported with zero damage, attributed to the owner through the thrown source.
        entity.hurt(DamageSource.thrown(this, owner), 0.0F);
    }

    @Override
    public void onImpact(PositionHolder target) {
        super.onImpact(target);


        // Particle effect.
        int i = 0;
        // 32 particles, spread up to 2 blocks above the impact point, with Gaussian horizontal
        // speeds.
        while (i < 32) {
            this.level.addParticle(ParticleTypes.PARTICLE, this.getX(), this.getY() + this.random.nextDouble() * 2.0D, this.getZ(), this.random.nextGaussian(), 0.0D, this.random.nextGaussian());
            ++i;
        }

        if (!this.level.isClientSide && !this.isRemoved()) {
            Entity mob = this.findOwner();
            if (mob instanceof ServerSidePlayer) {
                ServerSidePlayer serverPlayerEntity = (ServerSidePlayer) mob;
                // A player owner who has disconnected, is in another level or is dying is not
                // moved, but the pearl is still discarded below.
                if (serverPlayerEntity.connection.getHandler().isConnected() && serverPlayerEntity.level == this.level && !serverPlayerEntity.isDeadOrDying()) {

                    // A 5% roll, and only when the doMobSpawning rule is on; the endermite takes
                    // the owner's position and rotation from before the teleport.
                    if (this.random.nextFloat() < 0.05F && this.level.getWorldData().getBoolean(GameRules.doMobSpawning)) {
                        LifetimeEntity entity = EntityType.ENDERMITE.create(this.level);
                        entity.moveTo(mob.getX(), mob.getY(), mob.getZ(), mob.getYRot(), mob.getXRot());
                        this.level.addFreshEntity(entity);
                    }

                    if (mob.isPlayerControlled()) {
                        serverPlayerEntity.teleportTo(this.getX(), this.getY(), this.getZ());
                    } else {
                        mob.moveTo(this.getX(), this.getY(), this.getZ());
                    }

                    // Fall distance is cleared before the fixed 5-point fall damage, so distance
                    // built up before the teleport is not carried over.
                    mob.fallDistance = 0.0F;
                    mob.hurt(DamageSource.FALL, 5.0F);
                }
            } else if (mob != null) {
                mob.moveTo(this.getX(), this.getY(), this.getZ());
                mob.fallDistance = 0.0F;
            }

            // Runs for every server-side impact, with or without an owner.
            this.discard();
        }
    }

    @Nullable
    @Override
    public Entity changeDimension(ServerLevel level) {
        Entity owner = this.findOwner();
        // An owner in a different dimension is unlinked, so a later impact there finds no owner to
        // move.
        if (owner != null && owner.level.getDimensionKey() != level.getDimensionKey()) {
            this.setOwner(null);
        }

        return super.changeDimension(level);
    }

    @Override
    public void tick() {
        Entity owner = this.findOwner();
        // A pearl whose owner is a dead player is removed instead of ticking.
        if (owner instanceof Player && !owner.isAlive()) {
            this.discard();
        } else {
            super.tick();
        }
    }
}
