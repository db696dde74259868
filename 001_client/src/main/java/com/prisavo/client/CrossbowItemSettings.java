/*
 * A pack mob type that caps its pack size at five, drops one item built from a fixed item
 * constant, and maps its ambient, hurt, death and fall sounds to fixed sound keys.
 */
package com.prisavo.client;

public final class CrossbowItemSettings extends PackMonster {
    @Override
    public int getMaxPackSize() {
        return 5;
    }

    @Override
    public ItemStack getDropItem() {
        return new ItemStack(Items.CROSSBOW_SETTINGS_DROP);
    }

    public CrossbowItemSettings(EntityType type, Level world) {
        super(type, world);
    }


    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.CROSSBOW_SETTINGS_AMBIENT;
    }

    @Override
    public ConfigHolder getHurtSound() {
        return SoundEventKeys.CROSSBOW_SETTINGS_HURT;
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.CROSSBOW_SETTINGS_DEATH;
    }

    @Override
    public ConfigHolder getFallSound(DamageSource source) {
        // The damage source is ignored, so every fall plays the same sound.
        return SoundEventKeys.CROSSBOW_SETTINGS_FALL;
    }


}
