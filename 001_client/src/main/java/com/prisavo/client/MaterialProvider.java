/*
 * A PackMonster subtype whose hurt, damage, spawn and fluid hooks each return a fixed
 * SoundEventKeys constant, whatever DamageSource is given. Its default item is a new stack of
 * Items.MATERIAL_ITEM. Construction passes the type and level straight to the superclass.
 */
package com.prisavo.client;

public final class MaterialProvider extends PackMonster {
    @Override
    public ConfigHolder getHurtSound() {
        return SoundEventKeys.MATERIAL_HURT;
    }

    @Override
    public ConfigHolder getSpawnMaterial() {
        return SoundEventKeys.MATERIAL_SPAWN;
    }

    public MaterialProvider(EntityType type, Level level) {
        super(type, level);
    }

    @Override
    public ConfigHolder getTextureFor(DamageSource source) {
        return SoundEventKeys.MATERIAL_DAMAGE;
    }

    @Override
    public ItemStack createDefaultItem() {
        return new ItemStack(Items.MATERIAL_ITEM);
    }

    @Override
    public ConfigHolder getFluidMaterial() {
        return SoundEventKeys.MATERIAL_FLUID;
    }
}
