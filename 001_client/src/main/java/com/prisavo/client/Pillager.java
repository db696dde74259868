package com.prisavo.client;

/**
 * The crossbow illager: it spawns, and joins a raid wave, with a crossbow in its main hand.
 */
public final class Pillager extends AbstractIllager {

    public Pillager(EntityType entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void populateDefaultEquipmentSlots(LocalDifficulty difficulty) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
    }

    /**
     * Every pillager of a wave gets a crossbow.
     */
    @Override
    public void setWaveState(int wave, boolean leader) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
    }

    @Override
    public ConfigHolder getRaiderGoal() {
        return SoundEventKeys.ENTITY_PILLAGER_CELEBRATE;
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_PILLAGER_AMBIENT;
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_PILLAGER_DEATH;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return SoundEventKeys.ENTITY_PILLAGER_HURT;
    }
}
