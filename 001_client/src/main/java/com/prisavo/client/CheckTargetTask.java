/*
 * Moves a villager's remembered job site into its POTENTIAL_JOB_SITE memory and, if the villager
 * has no profession, assigns one matching that site. The goal is built to require the JOB_SITE
 * memory to be present. canTriggerAction and canContinue hold while the villager is within 2.0 of
 * the site's position or isAssignProfession is true. onStart hands off to triggerAction, which
 * also broadcasts entity event 14.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

public final class CheckTargetTask extends CooldownGoal {
   public boolean canTriggerAction(ServerLevel level, VillagerEntity villager) {
      return ((GlobalPos) villager.getBrain().getMemoryInternal(MemoryKey.JOB_SITE).get()).getPos().isWithinDistance(villager.position(), 2.0) || villager.isAssignProfession();
   }

   @Override
   public boolean canContinue(ServerLevel level, LivingEntity entity) {
      return this.canTriggerAction(level, (VillagerEntity)entity);
   }

   @Override
   public void onStart(ServerLevel level, LivingEntity entity, long time) {
      this.triggerAction(level, (VillagerEntity)entity, time);
   }

   public CheckTargetTask() {
      super(ImmutableMap.of(MemoryKey.JOB_SITE, PresenceState.VALUE_PRESENT));
   }

   public void triggerAction(ServerLevel level, VillagerEntity villager, long time) {
      GlobalPos jobSite = (GlobalPos) villager.getBrain().getMemoryInternal(MemoryKey.JOB_SITE).get();
      villager.getBrain().eraseMemory(MemoryKey.JOB_SITE);
      villager.getBrain().setMemoryNullable(MemoryKey.POTENTIAL_JOB_SITE, jobSite);
      level.broadcastEntityEvent(villager, (byte)14);
      if (villager.getVillagerData().getProfession() == VillagerProfession.NONE) {
         // Each step can come up empty: the server has no level for the site's dimension, there is
         // no POI type at the site's position, or no registered profession uses that POI. In any
         // of these cases the profession stays NONE and nothing more happens. Otherwise the first
         // profession found in registry order is used.
         Optional.ofNullable(level.getServer().getLevel(jobSite.getDimension()))
            .flatMap(
               targetLevel -> targetLevel.getPoiManager()
            .getPoiType(jobSite.getPos()))
            .flatMap(
               poi -> Registries.VILLAGER_PROFESSION
            .stream()
            .filter(profession -> ((VillagerProfession) profession).getPointOfInterest() == poi)
            .findFirst())
            .ifPresent(profession -> {
               villager.setVillagerData(villager.getVillagerData().withProfession((VillagerProfession) profession));
               villager.updatePointOfInterest(level);
            });
      }
   }
}
