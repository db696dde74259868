package com.prisavo.client;

/**
 * Splash potion: thrown with its throw sound, it spawns a ThrownPotionEntity carrying the stack,
 * which splashes its effects where it lands, and uses up one stack item unless the player has
 * instabuild. Thrown like the lingering potion (LingeringPotionItem).
 */
public final class SoundPlayingHandler extends Item {

   public SoundPlayingHandler(ItemProperties properties) {
      super(properties);
   }

   @Override
   public StepResult onItemUse(Level level, Player player, HandSlot hand) {
      ItemStack stack = player.getItemInHand(hand);
      level.playSound((Player) null, player.getX(), player.getY(), player.getZ(), SoundEventKeys.ENTITY_SPLASH_POTION_THROW, MobType.PLAYERS, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
      // Only the server spawns the projectile, so the client plays just the sound.
      if (!level.isClientSide) {
         ThrownPotionEntity potion = new ThrownPotionEntity(level, player);
         potion.setItem(stack);
         // The same throw as the lingering potion's.
         potion.shoot(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
         level.addFreshEntity(potion);
      }

      player.addStat(Stat.ITEM_USED.get(this));
      if (!player.getAbilities().instabuild) {
         stack.shrink(1);
      }

      return StepResult.resultFor(stack, level.isClientSide());
   }
}
