/*
 * Exposes a built-in resource source named "(internal)" that serves streams through ClientState,
 * reports no keys as existing, and ignores reload requests.
 */
package com.prisavo.client;

import java.io.InputStream;

public final class InternalResourcePack implements ResourceProvider {
   @Override
   public boolean exists2(String key) {
      return false;
   }

   @Override
   public String getName() {
      return "(internal)";
   }

   @Override
   public InputStream open(String name) {
      return ClientState.findResourceStream(name);
   }

   @Override
   public void reload() {
   }
}
