package com.prisavo.client;

import java.util.Iterator;
import java.util.Map;

/**
 * Goal started when memory requirements and canContinue pass. It runs until a random end time
 * between minCooldown and maxCooldown ticks after start, or until shouldTick returns false.
 */
public abstract class CooldownGoal {
    private final int minCooldown;
    private final int maxCooldown;
    public final Map requirements;
    private RunState status;
    private long nextAllowedTime;
    private static final int maxCooldownTicks = 60;

    /**
     *
     * Sets the cooldown and default requirements of this goal
     * @param Requirements the object's memory requirements to start using this goal
     * @param MinimumCooldown used as both the minimum and the maximum cooldown
     */
    public CooldownGoal(Map Requirements, int MinimumCooldown) {this(Requirements, MinimumCooldown, MinimumCooldown);}
    /**
     *
     * Calls the {@link #CooldownGoal(Map, int)} constructor with a default cooldown of 60 ticks
     * @param Requirements the object's memory requirements to start using this goal
     */
    public CooldownGoal(Map Requirements) {this(Requirements, maxCooldownTicks);}
    public CooldownGoal(Map Requirements, int MinimumCooldown, int MaximumCooldown) {
        this.status = RunState.STOPPED;
        this.minCooldown = MinimumCooldown;
        this.maxCooldown = MaximumCooldown;
        this.requirements = Requirements;
    }

    /**
     *
     * Checks that the object using this goal meets all requirements in {@link CooldownGoal#requirements}
     * @param livingEntity the entity that should be using this goal, it will be used to access memories, if any
     * @return whether every memory requirement is met
     */
    private boolean requirementsMet(LivingEntity livingEntity) {
        // Empty requirements count as met. Checking stops at the first memory that fails.
        Iterator i = this.requirements.entrySet().iterator();
        Map.Entry<MemoryKey, PresenceState> entry;
        do{
            if(!i.hasNext())return true;
            entry = (Map.Entry<MemoryKey, PresenceState>)i.next();
        }while(livingEntity.getBrain().checkMemory(entry.getKey(), entry.getValue()));
        return false;
    }

    /**
     *
     * Extra start condition checked by {@link CooldownGoal#tryStart} after the memory requirements; true unless overridden
     * @param worldIn the world instance of the mob
     * @param livingEntity the entity that is using this goal
     */
    public boolean canContinue(ServerLevel worldIn, LivingEntity livingEntity) {
        return true;
    }


    /**
     *
     * Determine if this goal keeps running; false unless overridden
     * @param worldIn the world that's ticking this goal
     * @param livingEntityIn the entity that is using this goal
     * @param gameTimeIn the current game time
     */
    public boolean shouldTick(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {
        return false;
    }
    /**
     *
     * Called by {@link CooldownGoal#tryStart} when the goal starts
     * @param worldIn the world instance of the mob
     * @param livingEntityIn the entity that is using this goal
     * @param gameTimeIn the current game time
     */
    public void onStart(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {

    }


    /**
     *
     * Called by {@link CooldownGoal#tick} while the goal keeps running
     * @param worldIn the world instance of the mob
     * @param livingEntityIn the entity that is using this goal
     * @param gameTimeIn the current game time
     */
    public void tickRunning(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {

    }
    /**
     *
     * Called by {@link CooldownGoal#stop}
     * @param worldIn the world instance of the mob
     * @param livingEntityIn the entity that is using this goal
     * @param gameTimeIn the current game time
     */
    public void onStop(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {

    }
    /**
     *
     * Whether the game time is past the end time chosen when the goal started
     * @param gameTimeIn the current game time
     */
    public boolean isOnCooldown(long gameTimeIn) {
        // true means the end time has passed, and tick then stops the goal.
        if(gameTimeIn > nextAllowedTime)return true;
        return false;
    }


    /**
     *
     * Runs {@link CooldownGoal#tickRunning} while the goal keeps running, otherwise stops it
     * @param worldIn the world that's ticking this goal
     * @param livingEntityIn the entity that is using this goal
     * @param gameTimeIn the current game time
     */
    public final void tick(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {
        // shouldTick returns false by default, so an unmodified goal stops on the first tick after
        // starting.
        if(!this.isOnCooldown(gameTimeIn) && this.shouldTick(worldIn, livingEntityIn, gameTimeIn)){
            this.tickRunning(worldIn, livingEntityIn, gameTimeIn);
        }else{
            this.stop(worldIn, livingEntityIn, gameTimeIn);
        }
    }

    /**
     *
     * Stops this goal from running; use {@link CooldownGoal#onStop} to react to it
     * @param worldIn the world that's ticking this goal
     * @param livingEntityIn living entity that is using this goal
     * @param gameTimeIn the current game time
     */
    public final void stop(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {this.status = RunState.STOPPED; this.onStop(worldIn, livingEntityIn, gameTimeIn);}

    /**
     *
     * Will attempt to start this goal, requirements can block this from starting the goal, starting goal also triggers {@link CooldownGoal#onStart}
     * @param worldIn the world that's ticking this goal
     * @param livingEntityIn the entity that is using this goal
     * @param gameTimeIn the current game time
     */
    public final boolean tryStart(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {
        if(this.requirementsMet(livingEntityIn) && this.canContinue(worldIn, livingEntityIn)){
            // The status and end time are set before onStart, so onStart already sees RUNNING.
            this.status = RunState.RUNNING;
            // nextInt gives 0 to max−min, making the duration min to max inclusive; for example
            // min 10, max 20 gives 10 to 20. maxCooldown must be at least minCooldown.
            this.nextAllowedTime = gameTimeIn + (long)(this.minCooldown + worldIn.getRandom().nextInt(this.maxCooldown + 1 - this.minCooldown));
            this.onStart(worldIn, livingEntityIn, gameTimeIn);
            return true;
        }else{
            return false;
        }
    }


    /**
     *
     * Get the simple class name
     */
    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }

    /**
     *
     * Get the current run state of this goal
     */
    public RunState getStatus() {return this.status;}

}
