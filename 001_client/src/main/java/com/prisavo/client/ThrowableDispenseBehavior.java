/*
 * Default dispense behavior: splits one item off the stack, spawns it as an item entity launched
 * along the dispenser's facing, then fires two level events. dispense is final, which fixes that
 * order for subclasses.
 */
package com.prisavo.client;

public class ThrowableDispenseBehavior implements DispenseBehavior {
   
   @Override
   public final ItemStack dispense(WorldAccessor blockSourceIn, ItemStack stackIn) {
      ItemStack itemstack = this.dispenseOne(blockSourceIn, stackIn);
      this.playSound(blockSourceIn);
      this.playSmokeEffect(blockSourceIn, (Direction3)blockSourceIn.getBlockState().getValue(DispenserBlock.FACING));
      return itemstack;
   }

   /**
    * Returns the same stack it was given; DispenserBlock.dispense writes it back into the slot the
    * item came from.
    */
   public ItemStack dispenseOne(WorldAccessor blockSourceIn, ItemStack stackIn) {
      Direction3 direction = (Direction3)blockSourceIn.getBlockState().getValue(DispenserBlock.FACING);
      PositionProvider position = DispenserBlock.getDispensePosition(blockSourceIn);
      ItemStack itemstack = stackIn.split(1);
      spawnThrowable(blockSourceIn.getLevel(), itemstack, 6, direction, position);
      return stackIn;
   }
   
   public static void spawnThrowable(Level worldIn, ItemStack stackIn, int speed, Direction3 facing, PositionProvider position) {
      double d0 = position.getZ();
      // Vertical facings lower this coordinate by 0.125, horizontal ones by 0.15625.
      double d1 = position.getX() - (facing.getAxis() == Axis.Y ? 0.125D : 0.15625D);
      double d2 = position.getY();
      ItemEntity itementity = new ItemEntity(worldIn, d0, d1, d2, stackIn);
      // d3 lies in [0.2, 0.3) and pushes along the facing's X and Z steps; each axis also gets
      // Gaussian jitter scaled by 0.0075 × speed, 0.045 for speed 6, and Y gets a fixed 0.2 on top
      // of its jitter.
      double d3 = worldIn.random.nextDouble() * 0.1D + 0.2D;
      itementity.setDeltaMovement(worldIn.random.nextGaussian() * (double)0.0075F * (double)speed + (double)facing.getStepX() * d3, worldIn.random.nextGaussian() * (double)0.0075F * (double)speed + (double)0.2F, worldIn.random.nextGaussian() * (double)0.0075F * (double)speed + (double)facing.getStepZ() * d3);
      worldIn.addFreshEntity(itementity);
   }

   public void playSound(WorldAccessor blockSourceIn) {
      blockSourceIn.getLevel().levelEvent(1000, blockSourceIn.getPos(), 0);
   }

   
   public void playSmokeEffect(WorldAccessor blockSourceIn, Direction3 facing) {
      blockSourceIn.getLevel().levelEvent(2000, blockSourceIn.getPos(), facing.get3DDataValue());
   }
}
