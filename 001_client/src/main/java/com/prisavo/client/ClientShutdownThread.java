/*
 * Thread that, when run, shuts down the sound manager of the current Minecraft instance, passing
 * true, and does nothing if either one is null.
 */
package com.prisavo.client;

public final class ClientShutdownThread extends Thread {

   public ClientShutdownThread(String name) {
      super(name);
   }

   @Override
   public void run() {
      Minecraft client = Minecraft.getInstance();
      if (client != null) {
         SoundManager soundSystem = client.getSoundManager();
         if (soundSystem != null) {
            soundSystem.shutdown(true);
         }
      }

   }

}
