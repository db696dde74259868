/*
 * Dispenser behaviour for items that implement UseCondition. It uses the item on the block the
 * dispenser faces, with no player, and returns an empty bucket. If the item can't be used there,
 * it falls back to a plain ThrowableDispenseBehavior.
 */
package com.prisavo.client;

public final class ItemUseHandler extends ThrowableDispenseBehavior {
   @Override
   public ItemStack dispenseOne(WorldAccessor world, ItemStack stack) {
      // Only register this behaviour for items that implement UseCondition, because any other item
      // fails this cast.
      UseCondition dispenseBehaviorItem = (UseCondition)stack.getItem();
      BlockPos dispensePos = world.getPos().offset((Direction3)world.getBlockState().getValue(DispenserBlock.FACING));
      ServerLevel level = world.getLevel();
      if (dispenseBehaviorItem.canUse((Player) null, level, dispensePos, (BlockHitResult)null)) {
         dispenseBehaviorItem.onUse((Player) null, level, stack, dispensePos);
         // On success the dispensed stack is replaced by a single empty bucket.
         return new ItemStack(Items.BUCKET);
      } else {
         return this.fallback.dispense(world, stack);
      }
   }

   private final ThrowableDispenseBehavior fallback = new ThrowableDispenseBehavior();
}
