/*
 * Tracks two sets of ids, forced entries and tickets, plus a TicketStorage of loaded and ticking
 * flags for each category. Provider-based calls resolve the provider's getNetwork id and pass it
 * on to the id-based calls. removeEverywhere clears an id from both sets at once. copyFrom and
 * setAll replace the whole state. getStorage returns the storage's copy() rather than the field
 * itself.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;

import javax.annotation.Nullable;

public class ChunkTicketTracker2 {
   private final TicketStorage ticketStorage;
   public final Set forcedChunks = Sets.newHashSet();
   public final Set tickets = Sets.newHashSet();

   public void copyFrom(ChunkTicketTracker2 other) {
      this.forcedChunks.clear();
      this.tickets.clear();
      // Both sets are cleared before copying, so ids that other lacks are dropped rather than
      // kept.
      this.ticketStorage.copyFrom(other.ticketStorage);
      this.forcedChunks.addAll(other.forcedChunks);
      this.tickets.addAll(other.tickets);
   }

   public boolean isLoaded(AbstractSlotContainer container) {
      return this.isChunkLoaded(container.getSlotInventory());
   }

   public boolean isChunkLoaded(RecipeBookCategory category) {
      return this.ticketStorage.isLoaded(category);
   }

   public boolean isTicking(RecipeBookCategory category) {
      return this.ticketStorage.isTicking(category);
   }

   public boolean hasTicket(SlotProvider provider) {
      // Only the tickets set is checked; an id that is only forced does not count.
      if (!this.tickets.contains(provider.getNetwork())) {
         return false;
      } else {
         return true;
      }
   }

   public void setAll(TicketStorage storage) {
      this.ticketStorage.copyFrom(storage);
   }

   public void addForcedIfNeeded(SlotProvider provider) {
      // Disabled providers are skipped without any signal.
      if (!provider.isDisabled()) {
         this.addForced(provider.getNetwork());
      }
   }

   public boolean isForced(@Nullable SlotProvider provider) {
      // A null provider counts as not forced.
      if (provider == null) {
         return false;
      } else {
         ResourceLocation id = provider.getNetwork();
         return this.forcedChunks.contains(id);
      }
   }

   public boolean isForced(ResourceLocation id) {
      return this.forcedChunks.contains(id);
   }

   public void addForced(ResourceLocation id) {
      this.forcedChunks.add(id);
   }

   public void setLoaded(RecipeBookCategory category, boolean loaded) {
      this.ticketStorage.setLoaded(category, loaded);
   }

   public void setTicking(RecipeBookCategory category, boolean ticking) {
      this.ticketStorage.setTicking(category, ticking);
   }

   /**
    * Sets both flags for one category in a single call, loaded first.
    */
   public void setLoadedAndTicking(RecipeBookCategory category, boolean loaded, boolean ticking) {
      this.ticketStorage.setLoaded(category, loaded);
      this.ticketStorage.setTicking(category, ticking);
   }

   public TicketStorage getStorage() {
      return this.ticketStorage.copy();
   }

   public ChunkTicketTracker2() {
      this.ticketStorage = new TicketStorage();
   }

   public void addTicket(ResourceLocation id) {
      this.tickets.add(id);
   }

   public void addTicket(SlotProvider provider) {
      this.addTicket(provider.getNetwork());
   }

   public void removeTicket(SlotProvider provider) {
      this.tickets.remove(provider.getNetwork());
   }

   public void removeAllTicketsOf(SlotProvider provider) {
      ResourceLocation id = provider.getNetwork();
      this.removeEverywhere(id);
   }

   public void removeEverywhere(ResourceLocation id) {
      this.forcedChunks.remove(id);
      this.tickets.remove(id);
   }
}
