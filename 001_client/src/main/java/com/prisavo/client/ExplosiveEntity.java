/*
 * Fireball projectile that, on the server, deals 6 damage to an entity it hits, then explodes at
 * its own position and removes itself. Its explosion power survives save and load as a byte.
 */
package com.prisavo.client;

public final class ExplosiveEntity
extends ItemHolderEntity {
    /**
     * Stays 1 unless the constructor or saved data sets it.
     */
    private int explosionPower = 1;

    @Override
    public void addAdditionalSaveData(CompoundTag compoundNBT) {
        super.addAdditionalSaveData(compoundNBT);
        // The byte cast keeps only the low eight bits, so a power of 300 is saved as 44.
        compoundNBT.putByte("ExplosionPower", (byte)this.explosionPower);
    }

    @Override
    public void onEntityHit(EntityTarget entityHitResult) {
        super.onEntityHit(entityHitResult);
        if (!this.level.isClientSide) {
            Entity entity = entityHitResult.getEntityType();
            Entity entity2 = this.findOwner();
            entity.hurt(DamageSource.fireball(this, entity2), 6.0f);
            // Enchantment damage effects run only for a living owner.
            if (entity2 instanceof LivingEntity) {
                this.doEnchantDamageEffects((LivingEntity)entity2, entity);
            }
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundNBT) {
        super.readAdditionalSaveData(compoundNBT);
        // 99 matches any numeric tag type
        if (compoundNBT.hasTagType("ExplosionPower", 99)) {
            // Without the tag, the field keeps its current value, either 1 or the constructor's.
            this.explosionPower = compoundNBT.getByte("ExplosionPower");
        }
    }

    public ExplosiveEntity(Level level, LivingEntity livingEntity, double d, double d2, double d3, int n) {
        super(EntityType.FIREBALL, livingEntity, d, d2, d3, level);
        this.explosionPower = n;
    }

    public ExplosiveEntity(EntityType<? extends ExplosiveEntity> entityType, Level level) {
        super((EntityType)entityType, level);
    }

    @Override
    public void onImpact(PositionHolder rayTraceResult) {
        super.onImpact(rayTraceResult);
        if (!this.level.isClientSide) {
            // The mobGriefing rule value is passed as the boolean flag and also picks DESTROY or
            // NONE for block handling.
            boolean bl = this.level.getWorldData().getBoolean(GameRules.mobGriefing);
            this.level.explodeWithFire(null, this.getX(), this.getY(), this.getZ(), (float)this.explosionPower, bl, bl ? DestroyResult.DESTROY : DestroyResult.NONE);
            this.discard();
        }
    }
}
