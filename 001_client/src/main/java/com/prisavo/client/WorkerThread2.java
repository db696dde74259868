package com.prisavo.client;

public final class WorkerThread2 extends Thread {
   public final int index;
   public final LevelSelectScreen2 owner;

   @Override
   public void run() {
      try {
         RealmsApiClient client = RealmsApiClient.create();
         client.requestEntry(((ItemSlotWidget)this.owner.levelList.getEntries().get(this.index)).slot.id);
         LevelSelectScreen2.getMinecraft(this.owner).execute(() -> this.owner.selectIndex(this.index));
      } catch (RealmsServiceException e) {
         LevelSelectScreen2.LOGGER.error(CommandStorage.resolve(""));
      }
   }

   public WorkerThread2(LevelSelectScreen2 owner, String name, int index) {
      super(name);
      this.owner = owner;
      this.index = index;
   }
}
