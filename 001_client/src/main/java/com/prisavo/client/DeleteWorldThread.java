package com.prisavo.client;

public final class DeleteWorldThread extends Thread {
   public final int index;
   public final ServerWorker owner;

   @Override
   public void run() {
      try {
         RealmsApiClient client = RealmsApiClient.create();
         client.deleteWorldByName(((ItemSlotWidget)this.owner.levelList.getChildren().get(this.index)).slot.releaseId);
         ServerWorker.getMinecraft(this.owner).execute(() -> this.owner.selectIndex(this.index));
      } catch (RealmsServiceException e) {
         ServerWorker.LOGGER.error(CommandStorage.resolve(""));
      }
   }

   public DeleteWorldThread(ServerWorker owner, String name, int index) {
      super(name);
      this.owner = owner;
      this.index = index;
   }
}
