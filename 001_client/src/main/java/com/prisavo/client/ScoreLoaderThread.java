/*
 * Loads the configs for the parent screen's version on a separate thread, then, through the
 * client's execute, replaces the screen's entries, locks the screen when the list is empty,
 * refills its list widget and sorts it.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;

public final class ScoreLoaderThread extends Thread {
   public final ServerSelectScreen parent;

   public ScoreLoaderThread(ServerSelectScreen parent, String string) {
      super(string);
      this.parent = parent;
   }

   @Override
   public void run() {
      RealmsApiClient realmsClient = RealmsApiClient.create();

      try {
         List<ConfigRecord> realmsServerSet2 = realmsClient.fetchConfigs(this.parent.parentScreen.version).configs;
         ServerSelectScreen.getClient(this.parent).execute(() -> {
            this.parent.entries = realmsServerSet2;
            this.parent.locked = this.parent.entries.isEmpty();
            this.parent.serverList.clearEntries();
            Iterator iterator = this.parent.entries.iterator();

            while(iterator.hasNext()) {
               ConfigRecord realmsServer = (ConfigRecord)iterator.next();
               this.parent.serverList.addRecipe(realmsServer);
            }

            this.parent.sortEntries();
         });
      } catch (RealmsServiceException exception) {
         ServerSelectScreen.logger.error(ServerData.decode(""), exception);
      }

   }
}
