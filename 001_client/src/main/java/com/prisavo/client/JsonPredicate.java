package com.prisavo.client;

import com.google.gson.JsonElement;

import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * Predicate that can also be written back out as JSON.
 */
public interface JsonPredicate extends Predicate {
   JsonElement toJson();

   /**
    * Reads an entity predicate (EntityPredicate's JSON; missing or null is the empty one). It tests
    * a loot context by the context's own entity, seen from the context's origin, and writes back
    * the same JSON.
    */
   static JsonPredicate fromJson(@Nullable JsonElement json) {
      EntityPredicate entity = EntityPredicate.deserialize(json);
      return new JsonPredicate() {
         @Override
         public boolean test(Object context) {
            LootContext3 loot = (LootContext3) context;
            return entity.matches(loot.getLevelInfo(), (Vector3) loot.findParam(ComponentKeys.ORIGIN), (Entity) loot.findParam(ComponentKeys.THIS_ENTITY));
         }

         @Override
         public JsonElement toJson() {
            return entity.serialize();
         }
      };
   }
}
