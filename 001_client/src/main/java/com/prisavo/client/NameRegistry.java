/*
 * Keeps a process-wide set of names. Each access locks on the set itself, so lookups, registration
 * and removal from different threads don't interleave. unregister delegates to remove, and both
 * return whether the name was present.
 */
package com.prisavo.client;

import java.util.HashSet;
import java.util.Set;

public final class NameRegistry {
   private static Set names = new HashSet();

   public static boolean isRegistered(String name) {
      synchronized(names) {
         return names.contains(name);
      }
   }

   public static void register(String name) {
      synchronized(names) {
         names.add(name);
      }
   }

   public static boolean unregister(String name) {
      return remove(name);
   }

   public static boolean remove(String name) {
      synchronized(names) {
         return names.remove(name);
      }
   }
}
