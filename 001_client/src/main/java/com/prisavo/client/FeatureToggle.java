/*
 * Holds a global on/off switch. tick advances the block and item sprite caches of the client's
 * render buffers only while the switch is on.
 */
package com.prisavo.client;

public final class FeatureToggle {
   private static Minecraft manager = Minecraft.getInstance();
   private static boolean enabled = true;

   public static boolean isEnabled() {
      return enabled;
   }

   public static void tick() {
      if (enabled) {
         SpriteCacheRegistry caches = manager.getRenderBuffers();
         caches.getBlockCache().tick();
         caches.getItemCache().tick();
      }

   }

   /**
    * Returns the previous value, so a caller can restore it afterwards.
    */
   public static boolean setEnabled(boolean v) {
      boolean old = enabled;
      enabled = v;
      return old;
   }
}
