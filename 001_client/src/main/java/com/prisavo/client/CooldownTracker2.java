package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Rate-limits named events by game tick, keeping the last accepted tick per key in a shared map
 * that also serves as the lock.
 */
public final class CooldownTracker2 {
   private static Map lastSeen = new HashMap();

   public static boolean tryRecord(String key, int interval) {
      synchronized(lastSeen) {
         int now;
         // A non-positive tick returns false without recording anything.
         if ((now = Minecraft.getInstance().random.currentTick()) > 0) {
        	 Integer old;
            if ((old = (Integer)lastSeen.get(key)) == null) {
               old = now;
               lastSeen.put(key, old);
            }

            int last = old;
            // A key seen for the first time stores now, so now > last fails and the call returns
            // true. Example with interval 20 and last 100: tick 110 returns false, tick 120
            // returns true and stores 120.
            if (now > last && now < last + interval) {
               return false;
            } else {
               lastSeen.put(key, now);
               return true;
            }
         } else {
        	 return false;
         }
      }
   }
}
