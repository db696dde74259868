package com.prisavo.client;

/**
 * Effect whose attribute modifier value is multiplier × (amplifier + 1), ignoring the modifier
 * passed in.
 */
public final class LinearLevelFormula extends MobEffect {
   public final double multiplier;

   public LinearLevelFormula(EffectCategory type, int color, double multiplier) {
      super(type, color);
      this.multiplier = multiplier;
   }

   @Override
   public double getAttributeModifierValue(int amplifier, AttributeModifier modifier) {
      // Example: multiplier 0.2 and amplifier 1 give 0.4.
      return this.multiplier * (double)(amplifier + 1);
   }
}
