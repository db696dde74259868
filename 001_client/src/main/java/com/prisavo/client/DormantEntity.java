package com.prisavo.client;

public final class DormantEntity extends AbstractContainerMenu {
   /**
    * Always reports the menu as unusable for every player.
    */
   @Override
   public boolean canUse(PlayerEntity playerEntity) {
	   return false;
   }
   
   public DormantEntity(BlockEntityTypes2 type, int windowId) {
	   super(type, windowId);
   }
}
