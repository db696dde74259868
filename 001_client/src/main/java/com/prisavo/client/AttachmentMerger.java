/*
 * Runs as a cooldown goal that needs both the JOB_SITE and LINKED_SITE memories present. When it
 * starts, it finds villagers near the viewer whose JOB_SITE equals the viewer's own, provided the
 * viewer's profession's point-of-interest predicate accepts the POI type at that spot. It then
 * reduces those villagers pairwise, starting from the viewer. Each comparison in pickBetter erases
 * JOB_SITE from the loser, so the site is left with the villager that has the highest getStateId
 * in the chain.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.function.Predicate;
import java.util.stream.Stream;

public final class AttachmentMerger extends CooldownGoal {
   public final VillagerProfession owner;

   @Override
   public void onStart(ServerLevel level, LivingEntity state, long session) {
      this.mergeAttachments(level, (VillagerEntity) state, session);
   }

   public AttachmentMerger(VillagerProfession form) {
      super(ImmutableMap.of(MemoryKey.JOB_SITE, PresenceState.VALUE_PRESENT, MemoryKey.LINKED_SITE, PresenceState.VALUE_PRESENT));
      this.owner = form;
   }

   private boolean matchesLink(GlobalPos patch, PoiType snapshot, VillagerEntity anchor) {
      // hasLink is checked first so that get() is never called on an empty JOB_SITE memory.
      return this.hasLink(anchor) && patch.equals(anchor.getBrain().getMemoryInternal(MemoryKey.JOB_SITE).get()) && this.canSee(snapshot, anchor.getVillagerData().getProfession());
   }

   private boolean hasLink(VillagerEntity alpha) {
      return alpha.getBrain().getMemoryInternal(MemoryKey.JOB_SITE).isPresent();
   }

   public void mergeAttachments(ServerLevel level, VillagerEntity viewer, long now) {
      // get() relies on JOB_SITE being present, which the constructor lists as VALUE_PRESENT in
      // the goal's requirement map.
      GlobalPos pos = (GlobalPos) viewer.getBrain().getMemoryInternal(MemoryKey.JOB_SITE).get();
      // If no POI type is registered at the position, nothing is erased. The reduce result is
      // discarded, because only the memory erasures done inside pickBetter matter.
      level.getPoiManager().getPoiType(pos.getPos()).ifPresent(poi -> ((Stream<VillagerEntity>) CombatHelper.getNearbyEntities(viewer, (Predicate<VillagerEntity>) (o -> this.matchesLink(pos, (PoiType) poi, o)))).reduce(viewer, AttachmentMerger::pickBetter));
   }

   private static VillagerEntity pickBetter(VillagerEntity frame, VillagerEntity runner) {
      VillagerEntity winner;
      VillagerEntity loser;
      // Ties go to runner: with both ids equal to 5, frame becomes the loser and loses its
      // JOB_SITE.
      if (frame.getStateId() > runner.getStateId()) {
         winner = frame;
         loser = runner;
      } else {
         winner = runner;
         loser = frame;
      }

      loser.getBrain().eraseMemory(MemoryKey.JOB_SITE);
      return winner;
   }

   private boolean canSee(PoiType other, VillagerProfession witness) {
      return witness.getPointOfInterest().getPredicate().test(other);
   }
}
