/*
 * Criterion holding an array of victim conditions. toJson adds them under "victims", and
 * ofTriggers builds one from entity predicates with an empty player condition. allVictimsMatch
 * needs each condition to be met by at least one context.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.stream.Stream;

public final class VictimsCriterion extends AbstractCriterionInstance {
   private final ConditionList[] victims;

   public VictimsCriterion(ConditionList playerActor, ConditionList[] victims) {
      super(CriterionIds.VICTIMS_ID, playerActor);
      this.victims = victims;
   }

   @Override
   public JsonObject toJson(GsonSerializer predicateSerializer) {
      JsonObject json = super.toJson(predicateSerializer);
      json.add("victims", ConditionList.toJson(this.victims, predicateSerializer));
      return json;
   }

   public static VictimsCriterion ofTriggers(EntityPredicate... predicates) {
      return new VictimsCriterion(ConditionList.EMPTY, Stream.of(predicates).map(ConditionList::fromValue).toArray(size -> new ConditionList[size]));
   }

   /**
    * One value may satisfy several conditions. With no conditions the result is true; with
    * conditions and an empty collection it is false. Each element is cast to LootContext3, so any
    * other type throws ClassCastException.
    */
   public boolean allVictimsMatch(Collection selectedValues) {
      ConditionList[] conditions = this.victims;
      int count = conditions.length;

      for(int i = 0; i < count; ++i) {
         ConditionList condition = conditions[i];
         boolean matched = false;

         for(Object value : selectedValues) {
            if (condition.test((LootContext3)value)) {
               matched = true;
               break;
            }
         }

         if (!matched) {
            return false;
         }
      }

      return true;
   }
}
