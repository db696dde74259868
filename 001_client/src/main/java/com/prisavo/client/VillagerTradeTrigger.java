/*
 * Advancement trigger registered under the id villager_trade. parseTrigger reads a villager
 * condition list and an item predicate from the trigger JSON. trigger tests every instance held
 * for the player against a loot context built from the player and the merchant, plus the traded
 * item.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class VillagerTradeTrigger extends TriggerRegistry
{
    public static final ResourceLocation ID = new ResourceLocation("villager_trade");

    public void trigger(ServerSidePlayer player, AbstractMerchant villager, ItemStack item)
    {
        final LootContext3 merchantContext = EntityPredicate.createContext(player, villager);
        this.triggerMatching(player, (Predicate<VillagerTradeTriggerInstance>) instance -> instance.matches(merchantContext, item));
    }

    @Override
    public VillagerTradeTriggerInstance parseTrigger(JsonObject jsonObject, ConditionList entityPredicate$Composite, DeserializationContext deserializationContext)
    {
        ConditionList merchantPredicate = ConditionList.fromJson(jsonObject, "villager", deserializationContext);
        ItemPredicate item = ItemPredicate.deserialize(jsonObject.get("item"));
        // The player condition list passed in goes first, ahead of the merchant conditions and the
        // item predicate.
        return new VillagerTradeTriggerInstance(entityPredicate$Composite, merchantPredicate, item);
    }

    @Override
    public ResourceLocation getId()
    {
        return ID;
    }
}
