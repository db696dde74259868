/*
 * Item used on a living target that is Activatable, alive, not active and ready; on the server it
 * attaches the target as NEUTRAL and consumes one item.
 */
package com.prisavo.client;

public final class ShearsItem extends Item {


   @Override
   public ActionResult onItemUseFirst(ItemStack stack, Player player, LivingEntity target, HandSlot hand) {
      Activatable accessor;
      if(target instanceof Activatable && target.isAlive() && !(accessor = (Activatable)target).isActive() && accessor.isReady()) {
         if (!player.level.isClientSide) {
            accessor.attach(MobType.NEUTRAL);
            stack.shrink(1);
         }
         return ActionResult.fromBoolean(player.level.isClientSide);
      }
      // Any other target passes so other handlers can act.
      return ActionResult.PASS;
   }

   public ShearsItem(ItemProperties properties) {
      super(properties);

   }



}
