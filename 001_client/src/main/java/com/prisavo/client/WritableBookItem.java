/*
 * Writable book item that records a usage stat when used and can be placed onto a lectern, while
 * isValidPages checks a tag's page list.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class WritableBookItem extends Item {

   public WritableBookItem(ItemProperties itemProperties) {
      super(itemProperties);
   }

   @Override
   public StepResult onItemUse(Level level, Player player, HandSlot hand) {
      ItemStack itemStack = player.getItemInHand(hand);
      player.onItemInteract(itemStack, hand);
      player.addStat(Stat.ITEM_USED.get(this));
      return StepResult.resultFor(itemStack, level.isClientSide());
   }

   public static boolean isValidPages(@Nullable CompoundTag nbtTagCompound) {
      if (nbtTagCompound == null) {
         return false;
      } else if (!nbtTagCompound.hasTagType("pages", 9)) {
         return false;
      } else {
         ListTag nbtTagList = nbtTagCompound.getList("pages", 8);
         // An empty page list passes, and any page over 32767 characters fails the whole tag.
         for(int j = 0; j < nbtTagList.size(); ++j) {
            String string = nbtTagList.getString(j);
            if (string.length() > 32767) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public ActionResult useOnEntity(BlockRenderContext blockActionContext) {
      Level level = blockActionContext.getLevel();
      BlockPos pos = blockActionContext.getBlockPos();
      BlockState state = level.getState(pos);
      if (state.isBehaviour(Blocks2.LECTERN)) {
         // A failed placement returns PASS, while a successful one yields a result that depends on
         // whether this is the client side.
         return !LecternBlock.tryPlaceBook(blockActionContext.getBlockEntity(), level, pos, state, blockActionContext.getItemStack()) ? ActionResult.PASS : ActionResult.fromBoolean(level.isClientSide);
      } else {
         return ActionResult.PASS;
      }
   }
}
