/*
 * Arrow entity with the spectral arrow type that gives Glowing at amplifier 0 for duration ticks
 * (200 by default) to each living entity it hits, crediting findOwner. The duration is saved and
 * loaded under "Duration". On the client, while not in ground, it adds an EFFECT particle at its
 * position every tick. Picking it up yields a spectral arrow item.
 */
package com.prisavo.client;

public final class TimedEffectBlock extends AbstractArrow {
    private int duration = 200;

    @Override
    public void tick() {
        super.tick();
        if (level.isClientSide && !inGround) {
            level.addParticle(ParticleTypes.EFFECT, getX(), getY(), getZ(), 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag itemTag) {
        super.addAdditionalSaveData(itemTag);
        itemTag.putInt("Duration", duration);
    }

    @Override
    public ItemStack getPickupItemStack() {
        return new ItemStack(Items.SPECTRAL_ARROW);
    }

    @Override
    public void onHitLiving(LivingEntity target) {
        super.onHitLiving(target);
        target.addEffect(new MobEffectInstance(Effects.GLOWING, duration, 0), this.findOwner());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag itemTag) {
        super.readAdditionalSaveData(itemTag);
        // A tag without "Duration" keeps the current value, which is 200 unless it was changed
        // earlier.
        if (itemTag.contains("Duration")) {
            duration = itemTag.getInt("Duration");
        }
    }

    public TimedEffectBlock(Level world, double x, double y, double z) {
        super(EntityType.SPECTRAL_ARROW, x, y, z, world);
    }

    public TimedEffectBlock(EntityType entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Used to create a new arrow instance when a living entity fires it.
     *
     * @param shooter The entity shooting this arrow.
     */
    public TimedEffectBlock(Level world, LivingEntity shooter) {
        super(EntityType.SPECTRAL_ARROW, shooter, world);
    }
}
