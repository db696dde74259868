/*
 * A brain behavior that keeps running while a remembered nearest item is near the owner and the
 * owner passes a predicate. When it starts, it makes that item a timed target using the configured
 * amount.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.function.Predicate;

public final class PredicateEffect extends CooldownGoal
{
    private final int level;
    private final Predicate condition;
    private final float amount;
    
	public PredicateEffect(float amount, boolean enabled, int level) {
		// Delegates with a predicate that accepts every owner.
		this(target -> true, amount, enabled, level);
	}
    
    public PredicateEffect(Predicate condition, float i, boolean flag, int level) {
        // The flag chooses whether the enabled memory must be registered or absent. The
        // nearest-item memory must hold a value.
        super(ImmutableMap.of(MemoryKey.targetMemory, PresenceState.REGISTERED, MemoryKey.enabledMemory, flag ? PresenceState.REGISTERED : PresenceState.VALUE_ABSENT, MemoryKey.NEAREST_ITEM, PresenceState.VALUE_PRESENT));
        this.condition = condition;
    	this.level = level;
        this.amount = i;
    }

    
    @Override
    public boolean canContinue(ServerLevel world, final LivingEntity owner) {    	
        if(!condition.test(owner))
        	return false;
        
    	// The predicate is tested first, so a failing owner stops the behavior before the item
    	// distance is checked against level.
    	return getComponent(owner).isNear(owner, level);
    }
    
    @Override
    public void onStart(final ServerLevel world, final LivingEntity owner, final long duration) 
    {
    	CombatHelper.setTimedTarget(owner, getComponent(owner), amount, 0);
    }
    
    private ItemEntity getComponent(final LivingEntity owner) {
    	// The unchecked get() relies on the NEAREST_ITEM value that the constructor requires.
    	return (ItemEntity)owner.getBrain().getMemoryInternal(MemoryKey.NEAREST_ITEM).get();
    }
}
