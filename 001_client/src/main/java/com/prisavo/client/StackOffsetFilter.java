package com.prisavo.client;

public final class StackOffsetFilter extends MobEffect {
    public StackOffsetFilter(EffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void addAttributeModifiers(LivingEntity entity, AttributeInstanceMap attributes, int amplifier) {
        // Each level adds four points of absorption on top of what the entity already has.
        entity.setAbsorptionAmount(entity.getAbsorptionAmount() + (float) (4 * (amplifier + 1)));
        super.addAttributeModifiers(entity, attributes, amplifier);
    }

    @Override
    public void removeAttributeModifiers(LivingEntity entity, AttributeInstanceMap attributes, int amplifier) {
        entity.setAbsorptionAmount(entity.getAbsorptionAmount() - (float) (4 * (amplifier + 1)));
        super.removeAttributeModifiers(entity, attributes, amplifier);
    }
}
