package com.prisavo.client;

/**
 * Dispense behaviour that launches the stack as a ThrownExperienceBottle.
 */
public final class ScaledRenderAdapter extends AbstractProjectileDispenseBehavior {
   public final ItemModifierWrapper inner;

   public ScaledRenderAdapter(ItemModifierWrapper a) {
      this.inner = a;
   }

   @Override
   public AbstractProjectile createProjectile(Level a, PositionProvider a1, ItemStack a2) {
      return Util.make(new ThrownExperienceBottle(a, a1.getZ(), a1.getX(), a1.getY()), (p) -> {
         p.setItem(a2);
      });
   }

   /**
    * Dispenses the stack, under the name the dispense entry calls it by.
    */
   public ItemStack modify(WorldAccessor source, ItemStack stack) {
      return this.dispense(source, stack);
   }

   @Override
   public float getPower() {
      // Launch power is 1.25 times the base.
      return super.getPower() * 1.25F;
   }

   @Override
   public float getInaccuracy() {
      // Spread is half the base.
      return super.getInaccuracy() * 0.5F;
   }
}
