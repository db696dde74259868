/*
 * Holds the game instance and a MonitorManager built with MonitorModes::new, and uses both to
 * create Window objects from a screen size, an optional video mode name and a title; close shuts
 * the manager down.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class MonitorHandleHolder implements AutoCloseable {
   private final Minecraft handle;
   private final MonitorManager lifecycle;

   public Window createVideoModeHandle(ScreenSize pScreenSize, @Nullable String pVideoModeName, String title) {
      return new Window(this.handle, this.lifecycle, pScreenSize, pVideoModeName, title);
   }

   @Override
   public void close() {
      this.lifecycle.shutdown();
   }

   public MonitorHandleHolder(Minecraft minecraft) {
      this.handle = minecraft;
      this.lifecycle = new MonitorManager(MonitorModes::new);
   }
}
