package com.prisavo.client;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * The server counts down the warmup, deals damage once and sends event 4. The client animates from
 * that event.
 */
public final class EvokerFangsEntity extends Entity {

    public static final int SPAWN_DELAY = 2;
    public static final int ACTIVE_TICK = 14;
    public static final int DURATION = 20;

    private int warmupTicks;
    private boolean eventSent;
    /**
     * Each side counts this down separately: the client only after event 4, the server only after
     * the warmup.
     */
    private int lifetime = 22;
    private boolean activated;

    @Nullable
    private LivingEntity owner;

    @Nullable
    private UUID ownerUuid;

    public EvokerFangsEntity(final Level level, final double x, final double y, final double z,
                                          final float yaw, final int warmupDelay, final LivingEntity owner) {
        this(EntityType.EVOKER_FANGS, level);
        this.warmupTicks = warmupDelay;
        this.setOwner(owner);
        // yaw arrives in radians; π/2, for example, becomes 90 degrees.
        this.setYRot(yaw * (180F / (float) Math.PI));
        this.setPos(x, y, z);
    }

    @Override
    public void defineSynchedData() {
    }

    @Nullable
    public LivingEntity getOwner() {
        // The owner is looked up lazily from the saved UUID, only on a ServerLevel, and cached once
        // found.
        if (this.owner == null && this.ownerUuid != null && this.level instanceof ServerLevel) {
            final Entity entity = ((ServerLevel) this.level).getEntityByUuid(this.ownerUuid);
            if (entity instanceof LivingEntity) {
                this.owner = (LivingEntity) entity;
            }
        }

        return this.owner;
    }

    @Override
    public void readAdditionalSaveData(final CompoundTag compound) {
        // Only the warmup and the owner UUID are saved. Lifetime and activation start over after
        // loading.
        this.warmupTicks = compound.getInt("Warmup");
        if (compound.hasUUID("Owner")) {
            this.ownerUuid = compound.getUUID("Owner");
        }

    }

    @Override
    public void addAdditionalSaveData(final CompoundTag compound) {
        compound.putInt("Warmup", this.warmupTicks);
        if (this.ownerUuid != null) {
            compound.putUUID("Owner", this.ownerUuid);
        }

    }

    public void setOwner(@Nullable final LivingEntity ownerIn) {
        this.owner = ownerIn;
        this.ownerUuid = ownerIn == null ? null : ownerIn.getUuid();
    }

    @Override
    public void handleEntityEvent(final byte id) {
        super.handleEntityEvent(id);
        if (id == 4) {
            this.activated = true;
            if (!this.isSilent()) {
                // The pitch falls between 0.85 and 1.05.
                this.level.playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_EVOKER_FANGS_ATTACK,
                        this.getSoundSource(), 1.0F, this.random.nextFloat() * 0.2F + 0.85F, false);
            }
        }
    }

    public float getRiseProgress(float pPartialTicks) {
        if (!this.activated) {
            return 0f;
        }
        else {
            final int i = this.lifetime - SPAWN_DELAY;
            // For example, lifetime 22 gives 0, lifetime 12 gives 0.5, and 2 or less gives 1.
            return i <= 0 ? 1.0F : 1.0F - ((float) i - pPartialTicks) / (float) DURATION;
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level.isClientSide) {
            // Add fang spark particles on mid animation
            if (this.activated) {
                --this.lifetime;
                // Reached after 8 client ticks since activation, counting down from 22 to 14.
                if (this.lifetime == ACTIVE_TICK) {
                    for (int i = 0; i < 12; ++i) {
                        // Sparks spread within half the box width in x and z, start 1.05 to 2.05
                        // above the feet, and move up at 0.3 to 0.6.
                        final double d0 = this.getX() + (this.random.nextDouble() * 2.0D - 1.0D) * (double) this.getBbWidth() * 0.5D;
                        final double d1 = this.getY() + 0.05D + this.random.nextDouble();
                        final double d2 = this.getZ() + (this.random.nextDouble() * 2.0D - 1.0D)
                                * (double) this.getBbWidth() * 0.5D;
                        final double d3 = (this.random.nextDouble() * 2.0D - 1.0D) * 0.3D;
                        final double d4 = 0.3D + this.random.nextDouble() * 0.3D;
                        final double d5 = (this.random.nextDouble() * 2.0D - 1.0D) * 0.3D;
                        this.level.addParticle(ParticleTypes.SPARK, d0, d1 + 1.0D, d2, d3, d4, d5);
                    }
                }
            }
        }
        else if (--this.warmupTicks < 0) {
            // Damage lands once, on the eighth tick after the warmup runs out. It hits living
            // entities in the box widened by 0.2 horizontally.
            if (this.warmupTicks == -8) {
                for(final LivingEntity livingentity : this.level.getEntitiesOfClass(LivingEntity.class,
                        this.getBoundingBox().inflate((double) 0.2F, 0.0D, (double) 0.2F))) {
                    this.damageTarget(livingentity);
                }
            }

            // Event 4 goes out once, on the first tick past the warmup.
            if (!this.eventSent) {
                this.level.onEntityEvent(this, (byte) 4);
                this.eventSent = true;
            }

            // Discarded once lifetime drops below 0, which is 23 ticks after the warmup.
            if (--this.lifetime < 0) {
                this.discard();
            }
        }

    }

    private void damageTarget(final LivingEntity entity) {
        final LivingEntity attackingEntity = this.getOwner();
        // Skips dead or invulnerable entities and the owner itself. The owner's allies take
        // nothing; everyone else takes 6.
        if (entity.isAlive() && !entity.isInvulnerable() && entity != attackingEntity) {
            if (attackingEntity == null) {
                entity.hurt(DamageSource.MAGIC, 6.0F);
            }
            else {
                if (attackingEntity.isAlliedTo(entity)) {
                    return;
                }

                entity.hurt(DamageSource.indirectMagic(this, attackingEntity), 6.0F);
            }

        }
    }

    @Override
    public Listenable createSpawnPacket() {
        return new EntitySpawnData(this);
    }

    public EvokerFangsEntity(final EntityType sentryType, final Level level) {
        super(sentryType, level);
    }
}
