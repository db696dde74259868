/*
 * Advancement trigger whose instances are parsed from the "damage" predicate and the "entity"
 * conditions in JSON. trigger builds one loot context for the player and entity, then tests every
 * registered instance with the damage figures and the blocked flag.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class PlayerHurtEntityTrigger extends TriggerRegistry
{
    public static final ResourceLocation ID = new ResourceLocation("player_hurt_entity");

    @Override
    public DamageSourcePredicate parseTrigger(JsonObject object, ConditionList conditions, DeserializationContext cd)
    {
        DamagePredicate damagePredicate = DamagePredicate.deserialize(object.get("damage"));
        ConditionList entityCriteria = ConditionList.fromJson(object, "entity", cd);
        return new DamageSourcePredicate(conditions, damagePredicate, entityCriteria);
    }

    @Override
    public ResourceLocation getId()
    {
        return ID;
    }

    /**
     * The context is built once outside the lambda and shared by all instance checks.
     */
    public void trigger(ServerSidePlayer player, Entity entity, DamageSource dmgSource, float dealt, float taken, boolean blocked)
    {
        LootContext3 loot = EntityPredicate.createContext(player, entity);
        this.triggerMatching(player, (Predicate<DamageSourcePredicate>)(instance) -> {
            return instance.matches(player, loot, dmgSource, dealt, taken, blocked);
        });
    }
}
