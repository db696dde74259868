/*
 * Brain task that needs TARGET_POSITION and LAST_RESET_TIME present. It counts starts made while
 * the entity is within range of the target. Once the count exceeds the tick limit or the reset
 * time is at least 300 ticks old, it clears both memories and resets the count. The count is kept
 * on the task instance, not per entity.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ResettingTask extends CooldownGoal {

	private static final int STALE_TICKS = 300;
	private final int maxTicks;
	private final int range;
	private int attempts;

	public ResettingTask(int maxSeconds, int range) {
		super(ImmutableMap.of(MemoryKey.TARGET_POSITION, PresenceState.VALUE_PRESENT, MemoryKey.LAST_RESET_TIME, PresenceState.VALUE_PRESENT));
		// Seconds become ticks at 20 per second, so 15 seconds gives 300, and attempts is compared
		// against that value.
		this.maxTicks = maxSeconds * 20;
		this.attempts = 0;
		this.range = range;
	}

	@Override
	public void onStart(ServerLevel world, LivingEntity entity, long time) {
		Brain brain = entity.getBrain();
		long sampleTime = ((Long) brain.getMemoryInternal(MemoryKey.LAST_RESET_TIME).get()).longValue();

		//The attempts are stale once enough time has passed since the last reset
		boolean isStaleAttempts = sampleTime + STALE_TICKS <= time;

		// Example: with reset time 1000, a start at time 1300 or later is stale and clears the
		// memories; at 1299, a start within range adds one attempt.
		if (attempts <= maxTicks && !isStaleAttempts) {
			GlobalPos targetPos = (GlobalPos) brain.getMemoryInternal(MemoryKey.TARGET_POSITION).get();
			if(targetPos.getPos().closerThan(entity.getBlockPos(), range)) {
				attempts++;
			}
		} else {

			//Remove the reset time memory and the target memory
			brain.eraseMemory(MemoryKey.LAST_RESET_TIME);
			brain.eraseMemory(MemoryKey.TARGET_POSITION);

			// Activities are refreshed right after both memories are erased, before the count goes
			// back to 0.
			brain.tickActivities(world.getStoredDayTime(), world.getDayTime());
			attempts = 0;
		}
	}
}
