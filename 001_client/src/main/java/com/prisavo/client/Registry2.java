/*
 * Stores ContainerSession objects by string key. register keeps the first session given for a key
 * and ignores later ones.
 */
package com.prisavo.client;

import java.util.HashMap;

public final class Registry2 {
   private final HashMap entries = new HashMap();

   public void register(String key, ContainerSession session) {
      if (!this.entries.containsKey(key)) {
         this.entries.put(key, session);
      }
   }

   public void unregister(String key) {
      this.entries.remove(key);
   }

   public HashMap getEntries() {
      return this.entries;
   }
}
