package com.prisavo.client;

/**
 * Book that, when used, unlocks for the player every recipe whose id its "Recipes" tag lists, and
 * is used up unless the player has instabuild.
 */
public final class KnowledgeBookItem extends Item {

   public KnowledgeBookItem(ItemProperties properties) {
      super(properties);
   }

   @Override
   public StepResult onItemUse(Level level, Player player, HandSlot hand) {
      ItemStack stack = player.getItemInHand(hand);
      CompoundTag tag = stack.getTag();
      // A book without recipes does nothing.
      if (tag == null || !tag.hasTagType("Recipes", 9)) {
         return StepResult.fail(stack);
      }

      if (!level.isClientSide) {
         ListTag ids = tag.getList("Recipes", 8);
         ResourceLocation[] recipes = new ResourceLocation[ids.size()];
         for (int i = 0; i < ids.size(); ++i) {
            recipes[i] = new ResourceLocation(ids.getString(i));
         }

         player.unlockRecipes(recipes);
         player.addStat(Stat.ITEM_USED.get(this));
      }

      if (!player.getAbilities().instabuild) {
         stack.shrink(1);
      }

      return StepResult.sidedSuccess(stack, level.isClientSide);
   }
}
