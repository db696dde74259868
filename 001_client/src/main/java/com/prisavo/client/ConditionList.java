/*
 * Holds an array of loot conditions, combines them into one predicate with PredicateTypes.allOf,
 * and converts lists to and from JSON. All reading goes through fromElement. A JSON array is read
 * as conditions under the path "path/name" with the ADVANCEMENT_ENTITY parameter set. Anything
 * else, including a missing element, is read as an entity predicate and wrapped by fromValue.
 * Writing returns JsonNull for a list with no conditions and for a zero-length array of lists, so
 * empty values serialize as null.
 */
package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class ConditionList {
   public static final ConditionList EMPTY = new ConditionList(new Condition[0]);
   private final Condition[] conditions;
   private final Predicate predicate;

   private ConditionList(Condition[] conditions) {
      this.conditions = conditions;
      this.predicate = PredicateTypes.allOf(conditions);
   }

   public static ConditionList fromValue(EntityPredicate entityPredicate) {
      // The comparison is by reference to EntityPredicate.EMPTY, and a match returns the shared
      // EMPTY list without building any condition.
      if (entityPredicate == EntityPredicate.EMPTY) {
         return EMPTY;
      }

      Condition condition = EntityPredicateCondition.ofPredicate(BossBarStyle.THIS, entityPredicate).provide();
      return new ConditionList(new Condition[]{condition});
   }

   public boolean test(LootContext3 context) {
      return predicate.test(context);
   }

   public JsonElement toJson(GsonSerializer context) {
      if (conditions.length == 0) {
         return JsonNull.INSTANCE;
      }
      return context.toJson(conditions);
   }

   public static JsonElement toJson(ConditionList[] lists, GsonSerializer context) {
      if (lists.length == 0) {
         return JsonNull.INSTANCE;
      }

      JsonArray array = new JsonArray();
      for (ConditionList list : lists) {
         array.add(list.toJson(context));
      }
      return array;
   }

   public static ConditionList of(Condition... conditions) {
      return new ConditionList(conditions);
   }

   private static ConditionList fromElement(String name, DeserializationContext context, @Nullable JsonElement element) {
      if (element != null && element.isJsonArray()) {
         Condition[] conditions = context.deserializeConditions(element.getAsJsonArray(), context.getPath() + "/" + name, LootContextParamSets.ADVANCEMENT_ENTITY);
         return new ConditionList(conditions);
      }
      return fromValue(EntityPredicate.deserialize(element));
   }

   public static ConditionList fromJson(JsonObject object, String key, DeserializationContext context) {
      JsonElement element = object.get(key);
      return fromElement(key, context, element);
   }

   public static ConditionList[] fromJsonArray(JsonObject object, String key, DeserializationContext context) {
      JsonElement element = object.get(key);
      // A missing key or a JSON null yields a fresh zero-length array, which the static toJson
      // writes back as JsonNull.
      if (element == null || element.isJsonNull()) {
         return new ConditionList[0];
      }

      JsonArray array = JsonUtils.getJsonArray(element, key);
      ConditionList[] lists = new ConditionList[array.size()];
      for (int i = 0; i < array.size(); i++) {
         // Each element gets its own path name. For example, key "x" at index 2 becomes "x[2]",
         // and fromElement extends that to "path/x[2]" when the element is an array of conditions.
         lists[i] = fromElement(key + "[" + i + "]", context, array.get(i));
      }
      return lists;
   }
}
