/*
 * Caches, per target, whether one mob has line of sight to it, in visible and blocked lists, until
 * clearCache. A target not in either list is checked through the mob's hasLineOfSight inside a
 * profiler section.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class LineOfSightCache {
   private final EquippedMob level;
   private final List blockedCache = Lists.newArrayList();
   private final List visibleCache = Lists.newArrayList();

   public LineOfSightCache(EquippedMob level) {
      this.level = level;
   }

   public boolean hasLineOfSight(Entity target) {
      // List lookups are linear, so they slow as targets build up, and cached answers stay fixed
      // until clearCache empties both lists.
      if (this.visibleCache.contains(target)) {
         return true;
      } else if (this.blockedCache.contains(target)) {
         return false;
      } else {
         this.level.level.getProfiler().push("hasLineOfSight");
         boolean visible = this.level.hasLineOfSight(target);
         this.level.level.getProfiler().pop();
         if (visible) {
            this.visibleCache.add(target);
         } else {
            this.blockedCache.add(target);
         }

         return visible;
      }
   }

   public void clearCache() {
      this.visibleCache.clear();
      this.blockedCache.clear();
   }
}
