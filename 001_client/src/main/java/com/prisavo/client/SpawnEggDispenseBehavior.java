/*
 * Lets a dispenser release a spawn egg's entity into the block it faces. If spawning throws, the
 * error is logged with the dispenser's position and an empty stack is returned without shrinking
 * the input. On success, one egg is consumed and a sound plays at the dispenser.
 */
package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SpawnEggDispenseBehavior extends ThrowableDispenseBehavior {
   private static final Logger LOGGER = LogManager.getLogger();

   public ItemStack dispenseOne(WorldAccessor source, ItemStack stack) {
      Direction3 direction = (Direction3)source.getBlockState().getValue(DispenserBlock.FACING);
      EntityType entityType = ((SpawnEggItem2)stack.getItem()).getEntityType(stack.getTag());

      try {
         // The second-to-last argument is false only when the dispenser faces up.
         entityType.spawnFromStack(source.getLevel(), stack, (Player)null, source.getPos().offset(direction), MobSpawnReason.DISPENSER, direction != Direction3.UP, false);
      } catch (Exception exception) {
         LOGGER.error("Error while dispensing spawn egg from dispenser at {}", source.getPos(), exception);
         // The early return skips shrink(1), so a failed spawn consumes no egg.
         return ItemStack.EMPTY;
      }

      stack.shrink(1);
      source.getLevel().playPickup(Hand.ENTITY_PLACE, source.getPos());
      return stack;
   }
}
