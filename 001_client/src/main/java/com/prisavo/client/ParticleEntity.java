/*
 * Thrown egg-type projectile, built with EntityType.EGG and defaulting to the egg item. On impact
 * the server may spawn chickens, then broadcasts event 3 and discards the projectile.
 * handleEntityEvent turns event 3 into eight item particles at the projectile's position.
 */
package com.prisavo.client;

public final class ParticleEntity extends AbstractItemEntity {
    public ParticleEntity(EntityType entityType, Level level) {
        super(entityType, level);
    }

    public ParticleEntity(Level level, LivingEntity owner) {
        super(EntityType.EGG, owner, level);
    }

    public ParticleEntity(Level world, double x, double y, double z) {
        super(EntityType.EGG, x, y, z, world);
    }

    @Override
    public void onEntityHit(EntityTarget state) {
        super.onEntityHit(state);
        DamageSource damagesource = DamageSource.thrown(this, this.getOwner());
        state.getEntityType().hurt(damagesource, 0.0F);
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Each velocity axis is (nextFloat − 0.5) × 0.08, which is uniform within ±0.04.
        double d0 = 0.08D;

        if (id == 3) {
            for(int i = 0; i < 8; ++i) {
                this.level.addParticle(new ItemParticleData(ParticleTypes.ITEM, this.getStack()), this.getX(), this.getY(), this.getZ(), ((double)this.random.nextFloat() - 0.5D) * d0, ((double)this.random.nextFloat() - 0.5D) * d0, ((double)this.random.nextFloat() - 0.5D) * d0);
            }
        }

    }

    @Override
    public void onImpact(PositionHolder state) {
        super.onImpact(state);
        // Spawning and removal run only where isClientSide is false.
        if (!this.level.isClientSide) {
            // One impact in 8 spawns chickens, and one of those in 32 spawns 4 instead of 1, so 4
            // chickens come from 1 impact in 256.
            if (this.random.nextInt(8) == 0) {
                int i = 1;
                if (this.random.nextInt(32) == 0) {
                    i = 4;
                }

                for(int j = 0; j < i; ++j) {
                    Chicken chicken = (Chicken) EntityType.CHICKEN.create(this.level);
                    chicken.setAge(-24000);
                    chicken.moveTo(this.getX(), this.getY(), this.getZ(), this.getYaw(), 0.0F);
                    this.level.addFreshEntity(chicken);
                }
            }

            // Event 3 is what handleEntityEvent turns into the particle burst; the projectile is
            // discarded after it is sent.
            this.level.onEntityEvent(this, (byte)3);
            this.discard();
        }

    }

    @Override
    public Item createDefaultItem() {
        return Items.EGG;
    }
}
