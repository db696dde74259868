/*
 * Sensor whose timer callback reads the entity's nearby-entities memory and, if any of them is an
 * iron golem, sets the EFFECT_APPLIED memory to true with an expiry of 600. The default
 * constructor passes an interval of 200 to the superclass.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class StatusEffectHandler extends TimedSearcher {
	public StatusEffectHandler(int tick) {
		super(tick);
	}

	public StatusEffectHandler() {
		this(DEFAULT_INTERVAL2);
	}

	@Override
	public Set getTargetClasses() {
		return ImmutableSet.of(MemoryKey.NEARBY_ENTITIES);
	}

	@Override
	public void onTimerFired(ServerLevel world, LivingEntity user) {
		StatusEffectHandler.checkAndApply(user);
	}

	public static void checkAndApply(LivingEntity user) {
		List<LivingEntity> value;
		Optional<List<LivingEntity>> space = user.getBrain().getMemoryInternal(MemoryKey.NEARBY_ENTITIES);
		// If the memory is absent or holds no iron golem, EFFECT_APPLIED is left as it was.
		if (space.isPresent() && (value = space.get()).stream().anyMatch(entity -> entity.getType().equals(EntityType.IRON_GOLEM))) {
			StatusEffectHandler.applyBuff(user);
		}
	}

	public static void applyBuff(LivingEntity user) {
		user.getBrain().setMemoryWithExpiry(MemoryKey.EFFECT_APPLIED, true, EFFECT_DURATION);
	}

	private static final int DEFAULT_INTERVAL2 = 200;
	private static final int EFFECT_DURATION = 600;
}
