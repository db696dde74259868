/*
 * Advancement trigger that checks an entity condition read from JSON against an entity that a
 * player acts on. parseTrigger wraps that condition together with this trigger's id. trigger
 * builds a loot context from the player and the entity, then passes triggerMatching a test that
 * checks each wrapper's target against that context.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class TameAnimalTrigger extends TriggerRegistry{
    
    public static final ResourceLocation ID = new ResourceLocation("tame_animal");
    
    private final ResourceLocation id;

    public TameAnimalTrigger(){
        this(ID);
    }

    /**
     * The same entity check fired under another id, such as the summoned-entity trigger.
     */
    public TameAnimalTrigger(ResourceLocation id){
        this.id = id;
    }

    @Override
    public ResourceLocation getId(){
        return this.id;
    }
    
    @Override
    public EntityPredicateWrapper parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context){
        // The condition is read from the JSON object's entity field.
        ConditionList entityCondition = ConditionList.fromJson(json, "entity", context);
        return new EntityPredicateWrapper(this.id, conditions, entityCondition);
    }
    
    public void trigger(ServerSidePlayer player, Entity mob){
        
        // Built once per call and shared by every wrapper test below.
        LootContext3 context = EntityPredicate.createContext(player, mob);
        triggerMatching(player, (Predicate<EntityPredicateWrapper>) wrapper -> wrapper.matchesTarget(context));
        
    }
    
}
