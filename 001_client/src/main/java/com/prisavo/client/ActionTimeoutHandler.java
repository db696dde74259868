/*
 * Ends a mob's current action by erasing its remembered target once any of several stop conditions
 * holds. tick, which onStart also runs straight away, checks the conditions in a fixed order and
 * calls complete on the first that matches. complete passes the mob to the onRemove callback and
 * then erases the TARGET memory. The superclass is given TARGET as VALUE_PRESENT and TIMESTAMP as
 * REGISTERED.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class ActionTimeoutHandler extends CooldownGoal{
    
    /**
     * Age limit for the TIMESTAMP memory, measured against the level's stored day time.
     */
    private static final int TIMEOUT_TICKS = 200;
    private final Predicate predicate;
    private final Consumer onRemove;
    
    /**
     * Timed out only when a timestamp is remembered and strictly more than TIMEOUT_TICKS have
     * passed: with a stored value of 1000, day time 1200 is still fine and 1201 times out.
     */
    private static boolean isTimedOut(LivingEntity entity){
        
        Optional optional;
        
        return (optional = entity.getBrain().getMemoryInternal(MemoryKey.TIMESTAMP)).isPresent() && entity.level.getStoredDayTime() - (Long)optional.get() > TIMEOUT_TICKS;
        
    }
    
    /**
     * The first check calls getState, which reads TARGET without checking that it is present, so a
     * target must already be remembered; each later check runs only when every earlier one failed.
     */
    public void tick(ServerLevel level, EquippedMob mob, long time){
        
        if (!mob.canAttack(getState(mob)))
            complete(mob);
        
        else if (isTimedOut(mob))
            complete(mob);
        
        else if (isPending(mob))
            complete(mob);
        
        else if (isOutdated(mob))
            complete(mob);
        
        else if (predicate.test(getState(mob)))
            complete(mob);
        
    }
    
    public ActionTimeoutHandler(Consumer onRemove){
        this(target -> false, onRemove);
    }
    
    private LivingEntity getState(EquippedMob mob){
        return (LivingEntity)mob.getBrain().getMemoryInternal(MemoryKey.TARGET).get();
    }
    
    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time){
        tick(level, (EquippedMob)entity, time);
    }
    
    /**
     * Compares level references, so a target in any other level ends the action.
     */
    private boolean isOutdated(EquippedMob mob){
        return getState(mob).level != mob.level;
    }
    
    /**
     * Every other constructor delegates here; predicate is an extra stop test on the target and
     * defaults to one that always returns false.
     */
    public ActionTimeoutHandler(Predicate predicate, Consumer onRemove){
        super(ImmutableMap.of(MemoryKey.TARGET, PresenceState.VALUE_PRESENT, MemoryKey.TIMESTAMP, PresenceState.REGISTERED));
        this.predicate = predicate;
        this.onRemove = onRemove;
    }
    
    public ActionTimeoutHandler(Predicate<LivingEntity> predicate){
        this(predicate, mob -> {});
    }
    
    public ActionTimeoutHandler(){
        this(target -> false, mob -> {});
    }
    
    /**
     * The callback runs before the memory is erased, so it can still read the target.
     */
    public void complete(EquippedMob mob){
        onRemove.accept(mob);
        mob.getBrain().eraseMemory(MemoryKey.TARGET);
    }
    
    private boolean isPending(EquippedMob mob){
        
        Optional optional;
        
        return (optional = mob.getBrain().getMemoryInternal(MemoryKey.TARGET)).isPresent() && !((LivingEntity)optional.get()).isAlive();
        
    }
    
}
