/*
 * Lets an adult villager with no profession give up its potential job site to a nearby villager
 * whose profession accepts the point of interest found there. The constructor's memory map asks
 * for a potential job site to be present, no job site, and a list of nearby living entities.
 * canActivate also requires an adult with no profession, and canContinue reuses it. onStart calls
 * activate, which reads the point-of-interest type at the site, takes the first nearby villager
 * that isCandidate accepts, and hands it to convertEntity.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Consumer;

public final class RadialSpreadRule extends CooldownGoal {
   private final float radius;
   
   private boolean matchesTarget(VillagerEntity villager, BlockPos pos, PoiType type) {
      Path3 path;
      // Accepts only when a path exists and is complete; a null path or a partial one within the
      // type's valid range rejects the candidate.
      if ((path = villager.getRootNavigation().createPathTo(pos, type.getValidRange())) != null && path.isComplete()) {
         return true;
      } else {
         return false;
      }
   }
   
   public boolean canActivate(ServerLevel level, VillagerEntity villager) {
      if (villager.isBaby()) {
         return false;
      } else if (villager.getVillagerData().getProfession() == VillagerProfession.NONE) {
         return true;
      } else {
         return false;
      }
   }
   
   public void activate(ServerLevel level, VillagerEntity villager, long time) {
      // get() throws NoSuchElementException if this memory is empty; the constructor lists it as
      // VALUE_PRESENT.
      BlockPos pos = ((GlobalPos)villager.getBrain().getMemoryInternal(MemoryKey.POTENTIAL_JOB_SITE).get()).getPos();
      Optional<PoiType> optional;
      // When no point-of-interest type is recorded at the site, nothing happens and the villager
      // keeps its memories.
      if ((optional = level.getPoiManager().getPoiType(pos)).isPresent()) {
         CombatHelper.findNearbyEntities(villager, (candidate) -> {
            return isCandidate(optional.get(), (VillagerEntity) candidate, pos);
         }).findFirst().ifPresent((Consumer<VillagerEntity>) (nearby) -> {
            // The last argument tells convertEntity whether the chosen villager already has a job
            // site.
            this.convertEntity(level, villager, nearby, pos, nearby.getBrain().getMemoryInternal(MemoryKey.JOB_SITE).isPresent());
         });
      }
      
   }
   
   public RadialSpreadRule(float radius) {
      super(ImmutableMap.of(MemoryKey.POTENTIAL_JOB_SITE, PresenceState.VALUE_PRESENT, 
               MemoryKey.JOB_SITE, PresenceState.VALUE_ABSENT, 
               MemoryKey.NEAREST_LIVING_ENTITIES, PresenceState.VALUE_PRESENT));
      this.radius = radius;
   }

   private void convertEntity(ServerLevel level, VillagerEntity villager, VillagerEntity nearby, BlockPos pos, boolean flag) {
      this.clearTags(villager);
      // The unemployed villager always drops its walk, look and potential-job-site memories. Only
      // a chosen villager without a job site is then sent walking to pos, with radius passed
      // through and distance 1, and given pos in the current dimension as its potential job site,
      // after which the debug packet is sent.
      if (!flag) {
         CombatHelper.setWalkTarget(nearby, pos, radius, 1);
         nearby.getBrain().setMemoryNullable(MemoryKey.POTENTIAL_JOB_SITE, 
                  GlobalPos.create(level.dimension(), pos));
         DebugPacketWriter.sendEmptyInfo(level, pos);
      }
   }
   
   private void clearTags(VillagerEntity villager) {
      villager.getBrain().eraseMemory(MemoryKey.WALK_TARGET);
      villager.getBrain().eraseMemory(MemoryKey.LOOK_TARGET);
      villager.getBrain().eraseMemory(MemoryKey.POTENTIAL_JOB_SITE);
   }
   
   private boolean isCandidate(PoiType type, VillagerEntity villager, BlockPos pos) {
      // A villager that already holds a potential job site is skipped. Otherwise it needs a
      // profession whose point-of-interest predicate accepts type; if it has a job site, that site
      // must be exactly pos, and if it has none, a complete path to pos is required.
      if (villager.getBrain().getMemoryInternal(MemoryKey.POTENTIAL_JOB_SITE).isPresent()) {
         return false;
      } else {
         Optional<GlobalPos> optional = villager.getBrain().getMemoryInternal(MemoryKey.JOB_SITE);
         VillagerProfession profession = villager.getVillagerData().getProfession();
         if (villager.getVillagerData().getProfession() != VillagerProfession.NONE && profession.getPointOfInterest()
                  .getPredicate().test(type)) {
            if (!optional.isPresent()) {
               return matchesTarget(villager, pos, type);
            }

            return optional.get().getPos().equals(pos);
         } else {
            return false;
         }
      }
   }
   
   @Override
   public void onStart(ServerLevel level, LivingEntity entity,
         long time) {
      activate(level, (VillagerEntity) entity, time);
   }
   
   @Override
   public boolean canContinue(ServerLevel level, LivingEntity entity) {
      return canActivate(level, (VillagerEntity)entity);
   }
}
