/*
 * Egg item that plays a throw sound, launches an egg entity on the server and uses up one egg
 * outside instant-build mode.
 */
package com.prisavo.client;

public final class EggItem extends Item {

   public EggItem(ItemProperties properties) {
      super(properties);
   }

   @Override
   public StepResult onItemUse(Level level, Player player, HandSlot hand) {
      ItemStack stack = player.getItemInHand(hand);
      // The pitch is 0.4 divided by a random value in [0.8, 1.2), so it varies between about 0.33
      // and 0.5.
      level.playSound(
         (Player) null,
         player.getX(),
         player.getY(),
         player.getZ(),
         SoundEventKeys.ENTITY_EGG_THROW,
         MobType.PLAYERS,
         0.5F,
         0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F)
      );
      // Only the server spawns the entity; the client just plays the sound and returns its result.
      if (!level.isClientSide) {
         ParticleEntity egg = new ParticleEntity(level, player);
         egg.setItem(stack);
         egg.shoot(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
         level.addFreshEntity(egg);
      }

      player.addStat(Stat.ITEM_USED.get(this));
      if (!player.getAbilities().instabuild) {
         stack.shrink(1);
      }

      return StepResult.resultFor(stack, level.isClientSide());
   }
}
