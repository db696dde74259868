package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Stand-in for the game server's store of one player's advancement progress: it is not that
 * store. It keeps the progress in memory, reads and writes no file and grants no rewards. Each
 * tick it sends the progress that changed since the last tick to the player's client.
 */
public final class PlayerAdvancements {
   private final Map<Advancement, AdvancementProgress> progress = Maps.newHashMap();
   private final Map<ResourceLocation, AdvancementProgress> changed = Maps.newLinkedHashMap();

   /**
    * False when the criterion was already granted.
    */
   public boolean award(Advancement advancement, String criterion) {
      AdvancementProgress advancementProgress = this.progress.computeIfAbsent(advancement, key -> {
         AdvancementProgress created = new AdvancementProgress();
         created.update(key.getCriteria(), key.getRequirements());
         return created;
      });
      if (!advancementProgress.grantCriterion(criterion)) {
         return false;
      }
      this.changed.put(advancement.getId(), advancementProgress);
      return true;
   }

   /**
    * The progress of the advancement with the id, or null when none is kept for it yet.
    */
   public AdvancementProgress getProgress(ResourceLocation id) {
      for (Map.Entry<Advancement, AdvancementProgress> entry : this.progress.entrySet()) {
         if (entry.getKey().getId().equals(id)) {
            return entry.getValue();
         }
      }
      return null;
   }

   public void tick(ServerSidePlayer player) {
      if (!this.changed.isEmpty()) {
         player.connection.send(new SettingsSnapshot(false, ImmutableSet.of(), ImmutableSet.of(), this.changed));
         this.changed.clear();
      }
   }
}
