/*
 * A criterion trigger with the id "levitation". It builds a TravelCriterion from the JSON
 * "distance" and "duration" entries, then fires for the player whose criteria match a start
 * position and a duration.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class LevitationTrigger extends TriggerRegistry {
   public static final ResourceLocation LEVITATION = new ResourceLocation("levitation");

   @Override
   public ResourceLocation getId() {
      return LEVITATION;
   }

   @Override
   public TravelCriterion parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
      DistancePredicate distance = DistancePredicate.deserialize(json.get("distance"));
      IntRange duration = IntRange.fromJson(json.get("duration"));
      return new TravelCriterion(conditions, distance, duration);
   }

   public void trigger(ServerSidePlayer player, Vector3 startPos, int duration) {
      // Each registered criterion is tested against the same player, start position and duration.
      this.triggerMatching(player, (TravelCriterion criterion) -> {
         return criterion.test(player, startPos, duration);
      });
   }
}
