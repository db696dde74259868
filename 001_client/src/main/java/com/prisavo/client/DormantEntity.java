package com.prisavo.client;

public final class DormantEntity extends AbstractContainerMenu {
   /**
    * Always reports the menu as unusable for every player.
    */
   @Override
   public boolean stillValid(Player playerEntity) {
	   return false;
   }
   
   /**
    * The menu has no slots, so nothing can be shift-moved.
    */
   @Override
   public ItemStack quickMoveStack(Player playerEntity, int index) {
	   return ItemStack.EMPTY;
   }

   public DormantEntity(MenuType type, int windowId) {
	   super(type, windowId);
   }
}
