/*
 * Chooses random stroll destinations for a mob from three sources: a spot near a villager ready to
 * trade within 32 blocks, a spot near an occupied POI in a random nearby section, or the nearest
 * target that SpellTargeting finds. getRandomPos draws random numbers to set the order in which
 * these are tried. Each source can yield null, and fallbackTarget is the final resort. MAX_COUNT
 * and MIN_COUNT are the two numeric arguments passed to every SpellTargeting call.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public final class ForageGoal extends RandomStrollGoal2 {
   private static final int SEARCH_RANGE = 32;
   private static final int MAX_COUNT = 10;
   private static final int MIN_COUNT = 7;
   private static final int SEARCH_DEPTH = 2;

   @Nullable
   private Vector3 findNearbyStack() {
      PackedSectionPos section = this.findEmptySlot();
      if (section == null) {
         return null;
      } else {
         BlockPos pos = this.pickRandomEntry(section);
         // The target is searched around the XZ block center of the chosen POI position.
         return pos == null ? null : SpellTargeting.findTargetAt(this.mob, MAX_COUNT, MIN_COUNT, Vector3.ofBlockCenterXZ(pos));
      }
   }

   @Nullable
   @Override
   public Vector3 getRandomPos() {
      float r = this.mob.level.random.nextFloat();
      // Two independent draws are used. A second draw below 0.3 skips straight to the fallback.
      // Otherwise r picks the order: with r = 0.4 villagers are tried first and POIs second, and
      // with r = 0.8 the reverse.
      if (this.mob.level.random.nextFloat() < 0.3F) {
         return this.fallbackTarget();
      } else {
         Vector3 pos;
         if (r < 0.7F) {
            if ((pos = this.findEntityTarget()) == null) {
               pos = this.findNearbyStack();
            }
         } else if ((pos = this.findNearbyStack()) == null) {
            pos = this.findEntityTarget();
         }

         // If both sources give nothing, the nearest-target fallback is used.
         return pos == null ? this.fallbackTarget() : pos;
      }
   }

   @Nullable
   private BlockPos pickRandomEntry(PackedSectionPos section) {
      ServerLevel level;
      List list;
      // Accepts occupied POIs of any type within radius 8 of the section's center, and picks one
      // uniformly. An empty result yields null.
      return (list = (List) (level = (ServerLevel) this.mob.level).getPoiManager().getPoisInRadius((Predicate<PoiType>) e -> true, section.toBlockCenter(), 8, SlotFilter.IS_OCCUPIED).map(TicketHolder::getPos).collect(Collectors.toList())).isEmpty() ? null : (BlockPos) list.get(level.random.nextInt(list.size()));
   }

   @Nullable
   private PackedSectionPos findEmptySlot() {
      ServerLevel level = (ServerLevel) this.mob.level;
      List list;
      // Keeps sections within SEARCH_DEPTH of the mob's own section whose section distance is 0,
      // then picks one at random.
      return (list = PackedSectionPos.streamAround(PackedSectionPos.fromLocation(this.mob), SEARCH_DEPTH).filter(p -> {
         if (level.getSectionDistance(p) == 0) {
            return true;
         } else {
            return false;
         }
      }).collect(Collectors.toList())).isEmpty() ? null : (PackedSectionPos) list.get(level.random.nextInt(list.size()));
   }

   private boolean canReach(VillagerEntity alpha) {
      // A villager counts only if isReadyForTrade holds at the level's stored day time.
      return alpha.isReadyForTrade(this.mob.level.getStoredDayTime());
   }

   public ForageGoal(RangedMob entity, double speed) {
      super(entity, speed, 240, false);
   }

   @Nullable
   private Vector3 findEntityTarget() {
      List list;
      // Grows the mob's bounding box by 32 blocks on every side, picks a random qualifying
      // villager, and searches around its position.
      return (list = ((ServerLevel) this.mob.level).getEntities(EntityType.VILLAGER, this.mob.getBoundingBox().inflate(32.0), (Predicate<VillagerEntity>) this::canReach)).isEmpty() ? null : SpellTargeting.findTargetAt(this.mob, MAX_COUNT, MIN_COUNT, ((VillagerEntity) list.get(this.mob.level.random.nextInt(list.size()))).position());
   }

   @Nullable
   private Vector3 fallbackTarget() {
      return SpellTargeting.findNearestTarget(this.mob, MAX_COUNT, MIN_COUNT);
   }
}
