/*
 * Defines the "fishing_rod_hooked" criterion and fires it when a player's fishing hook catches
 * something. parseTrigger reads the "rod" and "item" item predicates and the "entity" conditions
 * into an EntityItemCriterion. trigger builds one loot context, for the caught entity or for the
 * hook itself, and gives triggerMatching a predicate that checks each of the player's criteria
 * against the item stack, that context and the collection.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.function.Predicate;

public final class FishingRodHookedTrigger extends TriggerRegistry
{
    public static final ResourceLocation ID;
    
    public void trigger(final ServerSidePlayer serverSidePlayer, final ItemStack itemStack, final FishingHookEntity fishingHookEntity, final Collection collection) {
        // match against the hooked entity, or the hook itself when nothing is hooked
        final LootContext3 context = EntityPredicate.createContext(serverSidePlayer, fishingHookEntity.getCaughtEntity() != null ? fishingHookEntity.getCaughtEntity() : fishingHookEntity);
        // The context is built once, before the lambda, so every criterion tested here shares it.
        this.triggerMatching(serverSidePlayer, (Predicate<EntityItemCriterion>) criterion -> criterion.matches(itemStack, context, collection));
    }
    
    @Override
    public ResourceLocation getId() {
        return FishingRodHookedTrigger.ID;
    }
    
    @Override
    public EntityItemCriterion parseTrigger(final JsonObject jsonObject, final ConditionList lootItemConditions, final DeserializationContext deserializationContext) {
        final ItemPredicate fromJson = ItemPredicate.fromJson(jsonObject.get("rod"));
        final ConditionList fromJson2 = ConditionList.fromJson(jsonObject, "entity", deserializationContext);
        final ItemPredicate fromJson3 = ItemPredicate.fromJson(jsonObject.get("item"));
        return new EntityItemCriterion(lootItemConditions, fromJson, fromJson2, fromJson3);
    }
    
    static {
        ID = new ResourceLocation("fishing_rod_hooked");
    }
}
