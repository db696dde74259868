package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class TameAnimalTrigger extends TriggerRegistry{
    
    public static final ResourceLocation ID = new ResourceLocation("tame_animal");
    
    @Override
    public ResourceLocation getId(){
        return ID;
    }
    
    @Override
    public EntityPredicateWrapper parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context){
        ConditionList entityCondition = ConditionList.fromJson(json, "entity", context);
        return new EntityPredicateWrapper(conditions, entityCondition);
    }
    
    public void trigger(ServerSidePlayer player, BreedableMob mob){
        
        LootContext3 context = EntityPredicate.createContext(player, mob);
        triggerMatching(player, (Predicate<EntityPredicateWrapper>) wrapper -> wrapper.matchesTarget(context));
        
    }
    
}
