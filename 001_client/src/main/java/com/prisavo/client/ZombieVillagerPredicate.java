/*
 * Criterion instance for the cured-zombie-villager trigger, holding condition lists for the
 * player, the zombie and the villager. toJson adds "zombie" and "villager" to the base JSON.
 * createDefault builds an instance with empty lists for all three.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class ZombieVillagerPredicate extends AbstractCriterionInstance {
   private final ConditionList zombie;
   private final ConditionList villager;

   public ZombieVillagerPredicate(ConditionList player, ConditionList zombie, ConditionList villager) {
      super(CuredZombieVillagerTrigger.CURED_ZOMBIE_VILLAGER_ID, player);
      this.zombie = zombie;
      this.villager = villager;
   }

   public static ZombieVillagerPredicate createDefault() {
      return new ZombieVillagerPredicate(ConditionList.EMPTY, ConditionList.EMPTY, ConditionList.EMPTY);
   }

   @Override
   public JsonObject toJson(GsonSerializer serializer) {
      JsonObject object = super.toJson(serializer);
      object.add("zombie", this.zombie.toJson(serializer));
      object.add("villager", this.villager.toJson(serializer));
      return object;
   }

   public boolean matches(LootContext3 zombieContext, LootContext3 villagerContext) {
      // The zombie conditions are tested first; the villager context is tested only when they
      // pass.
      if (!this.zombie.test(zombieContext)) {
         return false;
      } else {
         return this.villager.test(villagerContext);
      }
   }
}
