/*
 * Brain behaviour whose parent gets a map marking the present memory as VALUE_PRESENT and the
 * absent memory as VALUE_ABSENT. On start it copies the present memory's value into the absent
 * memory with an expiry drawn from the value provider, and the filter predicate on the mob decides
 * whether it keeps running.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.function.Predicate;

public final class PresenceCondition extends CooldownGoal {
	private final ParticleCounter valueProvider;
	private final MemoryKey presentProperty;
	private final MemoryKey absentProperty;
	private final Predicate filter;

	public PresenceCondition(final Predicate filter, final MemoryKey presentProperty, final MemoryKey absentProperty, final ParticleCounter valueProvider) {
		super(ImmutableMap.of(presentProperty, PresenceState.VALUE_PRESENT, absentProperty, PresenceState.VALUE_ABSENT));
		this.filter = filter;
		this.presentProperty = presentProperty;
		this.absentProperty = absentProperty;
		this.valueProvider = valueProvider;
	}

	public void apply(final ServerLevel worldIn, final EquippedMob owner, final long gameTime) {
		final Brain brain = owner.getBrain();
		// The get() assumes the present memory holds a value when this runs; the expiry is a fresh
		// random draw from the level's random source on every start.
		brain.setMemoryWithExpiry(this.absentProperty, brain.getMemoryInternal(this.presentProperty).get(), this.valueProvider.getValue(worldIn.random));
	}

	@Override
	public boolean canContinue(final ServerLevel level, final LivingEntity entityIn) {
		// The level is ignored, so continuing depends only on the filter applied to the mob.
		return test(level, (EquippedMob) entityIn);

	}

	@Override
	public void onStart(final ServerLevel level, final LivingEntity entityIn, final long gameTimeIn) {
		this.apply(level, (EquippedMob) entityIn, gameTimeIn);
	}

	public boolean test(final ServerLevel serverWorld, final EquippedMob mobEntity) {
		return this.filter.test(mobEntity);
	}
}
