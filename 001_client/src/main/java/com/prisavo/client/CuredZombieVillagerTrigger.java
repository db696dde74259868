/*
 * Advancement trigger for cured_zombie_villager. parseTrigger builds a predicate from the JSON
 * "zombie" and "villager" conditions plus the player condition. trigger builds loot contexts for
 * the given zombie and villager and hands triggerMatching a test that needs both contexts to
 * match.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class CuredZombieVillagerTrigger extends TriggerRegistry {
   public static final ResourceLocation CURED_ZOMBIE_VILLAGER_ID = new ResourceLocation("cured_zombie_villager");

   @Override
   public ResourceLocation getId() {
      return CURED_ZOMBIE_VILLAGER_ID;
   }

   public void trigger(ServerSidePlayer player, Zombie zombie, VillagerEntity villager) {
      // Both contexts are built once per call and reused for every predicate that is tested.
      LootContext3 zombieContext = EntityPredicate.createContext(player, zombie);
      LootContext3 villagerContext = EntityPredicate.createContext(player, villager);
      this.triggerMatching(player, (Predicate<ZombieVillagerPredicate>) predicate -> predicate.matches(zombieContext, villagerContext));
   }

   @Override
   public ZombieVillagerPredicate parseTrigger(JsonObject jsonObject, ConditionList playerActor, DeserializationContext advancementEntityPredicateDeserializer) {
      ConditionList zombieCondition = ConditionList.fromJson(jsonObject, "zombie", advancementEntityPredicateDeserializer);
      ConditionList villagerCondition = ConditionList.fromJson(jsonObject, "villager", advancementEntityPredicateDeserializer);
      return new ZombieVillagerPredicate(playerActor, zombieCondition, villagerCondition);
   }
}
