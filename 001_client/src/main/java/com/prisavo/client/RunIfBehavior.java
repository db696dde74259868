/*
 * Wraps another behaviour and lets it run only while a predicate on the entity holds, forwarding
 * start, tick and stop calls to it unchanged. Its requirements are the given map merged with the
 * wrapped behaviour's, and it has no cooldown of its own.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Predicate;

public final class RunIfBehavior extends CooldownGoal {
	private final boolean conditional;
	private final Predicate condition;
	private final CooldownGoal behavior;

	public RunIfBehavior(Predicate condition, CooldownGoal behavior) {
		this(ImmutableMap.of(), condition, behavior, false);
	}

	public RunIfBehavior(Predicate condition, CooldownGoal behavior, boolean conditional) {
		this(ImmutableMap.of(), condition, behavior, conditional);
	}

	public RunIfBehavior(Map requirements, CooldownGoal behavior) {
		// When only requirements are given, the condition always passes.
		this(requirements, (Predicate<LivingEntity>)(entity) -> {
			return true;
		}, behavior, false);
	}

	public RunIfBehavior(Map requirements, Predicate condition, CooldownGoal behavior, boolean conditional) {
		// The wrapped behaviour's requirements are put second, so they win on any key present in
		// both maps.
		super(mergeMaps(requirements, behavior.requirements));
		this.condition = condition;
		this.behavior = behavior;
		this.conditional = conditional;
	}

	private static Map mergeMaps(Map first, Map second) {
		Map merged = Maps.newHashMap();
		merged.putAll(first);
		merged.putAll(second);
		
		return merged;
	}

	@Override
	public boolean isOnCooldown(long game) {
		// Starting is gated only by shouldTick below.
		return false;
	}

	@Override
	public boolean shouldTick(ServerLevel level, LivingEntity entity, long game) {
		// Starting needs the conditional flag, the predicate and the wrapped behaviour's own
		// check. With the flag off, the other two aren't evaluated and the result is false.
		if (conditional && condition.test(entity) && behavior.shouldTick(level, entity, game)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onStart(ServerLevel level, LivingEntity entity, long game) {
		behavior.onStart(level, entity, game);
	}

	@Override
	public boolean canContinue(ServerLevel level, LivingEntity entity) {
		// The predicate is retested on every call, whatever the conditional flag, so the behaviour
		// stops once it fails.
		if (condition.test(entity) && behavior.canContinue(level, entity)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void tickRunning(ServerLevel level, LivingEntity entity, long game) {
		behavior.tickRunning(level, entity, game);
	}

	@Override
	public void onStop(ServerLevel level, LivingEntity entity, long game) {
		behavior.onStop(level, entity, game);
	}

	@Override
	public String toString() {
		return "RunIf: " + behavior;
	}
}
