package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Loot condition types that test the parameters of what happened (as PredicateTypes registers the
 * others): DAMAGE tests the damage source of the context.
 */
public final class LootParamSets {
    // The code names no key for it: the condition is registered under what it tests.
    public static final RegistrySerializerHolder DAMAGE = register("damage_source", new JsonAdapter() {
        @Override
        public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
            json.add("predicate", ((DamageSourceCondition) value).condition.serialize());
        }

        @Override
        public Object deserialize(JsonObject json, JsonDeserializationContext context) {
            return new DamageSourceCondition(EntityFlags.deserialize(json.get("predicate")));
        }
    });

    private LootParamSets() {
    }

    private static RegistrySerializerHolder register(String name, JsonAdapter serializer) {
        return (RegistrySerializerHolder) Registries.register(Registries.LOOT_CONDITION_TYPE, new ResourceLocation(name), new RegistrySerializerHolder(serializer));
    }
}
