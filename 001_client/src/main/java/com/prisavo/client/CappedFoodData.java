package com.prisavo.client;

public final class CappedFoodData extends MobEffect {
    public CappedFoodData(EffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void removeAttributeModifiers(LivingEntity entity, AttributeInstanceMap attributes, int amplifier) {
        super.removeAttributeModifiers(entity, attributes, amplifier);
        // Removing modifiers can lower max health below current health. Clamping keeps health at
        // or below the new maximum.
        if (entity.getHealth() > entity.getMaxHealthValue()) {
            entity.setHealth(entity.getMaxHealthValue());
        }
    }
}
