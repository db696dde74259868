/*
 * Loot function that adds one randomly chosen status effect to a suspicious stew stack. Each
 * effect maps to a Bound that gives its duration from the loot context. The function picks one
 * entry uniformly, evaluates its bound and writes the effect onto the stack, and it returns any
 * other item unchanged.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;

import java.util.Map;
import java.util.Set;

public final class RandomStatusEffectFunction extends ConditionalLootFunction{
    
    public final Map<MobEffect, Bound> effects;
    
    @Override
    public LootItemFunctionType getOutput(){
        return Constants.RANDOM_STATUS_EFFECT;
    }
    
    public static HandlerMapBuilder builder(){
        return new HandlerMapBuilder();
    }
    
    public RandomStatusEffectFunction(Condition[] conditions, Map<MobEffect, Bound> effects){
        super(conditions);
        // Copied into an ImmutableMap, which keeps the caller's iteration order, so Iterables.get
        // can index into it later.
        this.effects = ImmutableMap.copyOf(effects);
    }
    
    @Override
    public ItemStack modify(ItemStack stack, LootContext3 context){
        
        int nextInt;
        Map.Entry entry;
        MobEffect key;
        int duration;
        
        if (stack.isItem(ItemRegistry.SUSPICIOUS_STEW) && !effects.isEmpty()){
            // nextInt(size) gives 0 to size - 1, so with three effects each has a one-third
            // chance; the empty check above keeps size above zero.
            nextInt = context.getRandom().nextInt(effects.size());
            entry = Iterables.get(effects.entrySet(), nextInt);
            key = (MobEffect)entry.getKey();
            // For a non-instant effect, a bound that gives 7 becomes 140 ticks; for an instant
            // effect it stays 7.
            duration = ((Bound)entry.getValue()).getInt(context);
            // Non-instant effects take their duration in seconds, converted to ticks
            if (!key.isInstantenous()){
                duration *= 20;
            }
            
            SuspiciousStew.addEffect(stack, key, duration);
        }
        
        return stack;
        
    }
    
    @Override
    public Set getDependencies(){
        // Gathers the dependencies of every duration bound into one immutable set.
        return (Set) effects.values().stream().flatMap(bound -> bound.getDependencies().stream()).collect(ImmutableSet.toImmutableSet());
    }
    
}
