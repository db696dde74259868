/*
 * Fires one projectile from a dispenser. dispenseOne reads the dispenser's facing, asks the
 * subclass's createProjectile for an entity at the dispense position, and aims it along the facing
 * with a slight upward lift. It then spawns the entity and takes exactly one item from the stack.
 */
package com.prisavo.client;

public abstract class AbstractProjectileDispenseBehavior extends ThrowableDispenseBehavior {
   @Override
   public ItemStack dispenseOne(WorldAccessor source, ItemStack stack) {
      Level world = source.getLevel();
      PositionProvider iposition = DispenserBlock.getDispensePosition(source);
      Direction3 direction = (Direction3) source.getBlockState().getValue(DispenserBlock.FACING);
      AbstractProjectile projectile = this.createProjectile(world, iposition, stack);
      // The 0.1 added to the vertical step tilts every shot slightly upward. For example, a
      // dispenser facing east aims along (1, 0.1, 0), while one facing up aims along (0, 1.1, 0).
      projectile.setThrowableHeading((double)direction.getStepX(), (double)((float)direction.getStepY() + 0.1F), (double)direction.getStepZ(), this.getPower(), this.getInaccuracy());
      world.addFreshEntity(projectile);
      stack.shrink(1);
      return stack;
   }

   /**
    * The spread passed to setThrowableHeading; subclasses may override it, as they may getPower.
    */
   public float getInaccuracy() {
      return 6.0F;
   }

   public abstract AbstractProjectile createProjectile(Level level, PositionProvider position, ItemStack stack);

   public float getPower() {
      return 1.1F;
   }

   @Override
   public void playSound(WorldAccessor source) {
      source.getLevel().levelEventAt(1002, source.getPos(), 0);
   }
}
