/*
 * A projectile that leaves a lingering damage cloud where it lands. onImpact runs the parent
 * handling first, then ignores entity hits on its owner. On the server it builds the cloud, moves
 * it onto the first living entity within 4 blocks, fires a level event and removes itself. It
 * cannot be picked or hurt and is not powered.
 */
package com.prisavo.client;

import java.util.List;

public final class FangSummoner extends PowerProjectile {
    public static final float SEARCH_RADIUS = 4.0f;

    @Override
    public Source getRenderBlock() {
        return ParticleTypes.FANG;
    }

    public FangSummoner(EntityType entityType, Level level) {
        super(entityType, level);
    }

    public FangSummoner(Level level, LivingEntity livingEntity, double d, double e, double f) {
        super(EntityType.DRAGON_FIREBALL, livingEntity, d, e, f, level);
    }

    @Override
    public boolean isPowered() {
        return false;
    }

    @Override
    public void onImpact(PositionHolder rayTraceResult) {
        List<LivingEntity> list;
        super.onImpact(rayTraceResult);
        // Hitting its own owner does nothing beyond the parent handling.
        if (rayTraceResult.createBehavior() == HitResultType.ENTITY && this.isOwnedBy(((EntityTarget)rayTraceResult).getEntityType())) {
            return;
        }
        if (!this.level.isClientSide) {
            // The search box grows 4 blocks sideways and 2 vertically; the distance check below
            // then keeps only entities within 4 blocks.
            list = this.level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(4.0, 2.0, 4.0));
            AreaEffectCloud areaEffectCloudEntity = new AreaEffectCloud(this.level, this.getX(), this.getY(), this.getZ());
            var owner = this.findOwner();
            if (owner instanceof LivingEntity) {
                areaEffectCloudEntity.setOwner((LivingEntity) owner);
            }
            areaEffectCloudEntity.setParticle(ParticleTypes.FANG);
            areaEffectCloudEntity.setRadius(3.0f);
            areaEffectCloudEntity.setDuration(600);
            // Growth per tick takes the radius from 3 to 7 over the 600-tick duration: (7 - 3) /
            // 600 ≈ 0.0067 per tick.
            areaEffectCloudEntity.setRadiusPerTick((7.0f - areaEffectCloudEntity.getRadius()) / (float)areaEffectCloudEntity.getDuration());
            areaEffectCloudEntity.addEffect(new MobEffectInstance(Effects.INSTANT_DAMAGE, 1, 1));
            if (!list.isEmpty()) {
                for (LivingEntity livingEntity2 : list) {
                    // 16.0 is 4 squared. The first entity closer than 4 blocks gets the cloud
                    // moved onto it; if there is none, the cloud stays at the impact point.
                    if (!(distanceToSqr(livingEntity2) < 16.0)) continue;
                    areaEffectCloudEntity.setPos(livingEntity2.getX(), livingEntity2.getY(), livingEntity2.getZ());
                    break;
                }
            }
            this.level.levelEventAt(2006, this.getBlockPos(), this.isFlipped() ? -1 : 1);
            this.level.addEntity(areaEffectCloudEntity);
            this.discard();
        }
    }

    /**
     * Whether the burst is shown without its sound: level event 2006 plays the sound only for data 1,
     * so a silent projectile sends -1.
     */
    private boolean isFlipped() {
        return this.isSilent();
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean hurt(DamageSource damageSource, float f) {
        return false;
    }
}
