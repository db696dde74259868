package com.prisavo.client;

/**
 * Background thread for the play button of ServerWorker's list: sends the chosen entry's id to
 * the service by name (patchByName, the request beside DeleteWorldThread's delete), then hands the
 * row to selectIndex on the client thread, as DeleteWorldThread does.
 */
public final class PlayLevelThread extends Thread {
   public final int index;
   public final ServerWorker owner;

   @Override
   public void run() {
      try {
         RealmsApiClient client = RealmsApiClient.create();
         client.patchByName(((ItemSlotWidget)this.owner.levelList.getChildren().get(this.index)).slot.releaseId);
         ServerWorker.getMinecraft(this.owner).execute(() -> this.owner.selectIndex(this.index));
      } catch (RealmsServiceException e) {
         ServerWorker.LOGGER.error("Request for entry {} failed", this.index, e);
      }
   }

   public PlayLevelThread(ServerWorker owner, String name, int index) {
      super(name);
      this.owner = owner;
      this.index = index;
   }
}
