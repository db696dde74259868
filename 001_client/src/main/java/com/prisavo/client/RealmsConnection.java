/*
 * Drives one client connection. connect marks the client as connected to Realms, narrates success
 * and starts a ConnectThread with the address's host and port. tick then advances the connection,
 * or hands it to handleDisconnection2 once it has closed, and disconnect sets aborted and closes a
 * connection that is still open.
 */
package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RealmsConnection {
   public static final Logger LOGGER = LogManager.getLogger();
   public final Screen2 client;
   /**
    * Volatile, so the value written by disconnect is visible to reads on other threads.
    */
   public volatile boolean aborted;
   public ClientConnection connection;

   public RealmsConnection(Screen2 client) {
      this.client = client;
   }

   public void disconnect() {
      this.aborted = true;
      if (this.connection != null && this.connection.isConnected()) {
         this.connection.disconnect(new TranslatableComponent("disconnect.genericReason"));
         this.connection.handleDisconnection2();
      }

   }

   public void connect(UnitProfile profile, ServerAddress2 address) {
      final Minecraft minecraft = Minecraft.getInstance();
      minecraft.setConnectedToRealms(true);
      Align.NARRATOR.say(new TranslatableComponent("mco.connect.success"));
      final String s = address.getHost2();
      final int i = address.getPort();
      (new ConnectThread(this, "Realms-connect-task", s, i, minecraft, profile)).start();
   }

   public void tick() {
      if (this.connection != null) {
         if (this.connection.isConnected()) {
            this.connection.tick();
         } else {
            this.connection.handleDisconnection2();
         }
      }

   }
}
