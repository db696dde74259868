/*
 * Advancement trigger registered as "shot_crossbow". Parsing turns a JSON object's item predicate
 * into a trigger instance. Firing tests each registered instance for the player against the shot
 * item stack.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class ShotCrossbowTrigger extends TriggerRegistry {
    public static final ResourceLocation shotCrossbowId = new ResourceLocation("shot_crossbow");

    public void trigger(ServerSidePlayer player, ItemStack stack) {
        // triggerMatching receives a predicate that accepts the instances whose item predicate
        // matches this stack.
        triggerMatching(player, (Predicate<ShotCrossbowTriggerInstance>) itemTrigger -> itemTrigger.matches(stack));
    }

    @Override
    public ShotCrossbowTriggerInstance parseTrigger(JsonObject object, ConditionList list, DeserializationContext context) {
        // The predicate comes from the "item" member, and the instance pairs it with the
        // already-parsed condition list.
        ItemPredicate predicate = ItemPredicate.fromJson(object.get("item"));

        return new ShotCrossbowTriggerInstance(list, predicate);
    }

    @Override
    public ResourceLocation getId() {
        return shotCrossbowId;
    }
}
