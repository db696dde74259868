/*
 * Brain task that runs while the entity has no walk target. It asks SpellTargeting for a nearby
 * position and stores it as the walk target with the configured scale, or an empty Optional when
 * none is found. Constructors default limit to 10, range to 7 and enabled to true. canContinue
 * passes when enabled is true or the entity is not busy.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nullable;

public class TimedEffectSource extends CooldownGoal {
	private final boolean enabled;
	private final float scale;
	@Override
	public boolean canContinue(ServerLevel level, LivingEntity entity)
	{
		return this.isAllowed(level, (RangedMob) entity);
	}
	@Nullable
	public Vector3 findTarget(RangedMob area)
	{
		// limit and range go straight to SpellTargeting. Null means no target was found.
		return SpellTargeting.findNearestTarget(area, limit, range);
	}
	public final int limit, range;
	public TimedEffectSource(float scaleIn, int limitIn, int rangeIn, boolean enabledIn)
	{
		super(ImmutableMap.of(MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT));
		this.scale = scaleIn; this.limit = limitIn; this.range = rangeIn; this.enabled = enabledIn;
	}
	public TimedEffectSource(float scaleIn)
	{
		this(scaleIn, true);
	}
	public TimedEffectSource(float scaleIn, int limitIn, int rangeIn)
	{
		this(scaleIn, limitIn, rangeIn, true);
	}
	public void applyEffect(ServerLevel level, RangedMob entity, long gameTime)
	{
		Optional<Vector3> optional = Optional.ofNullable(findTarget(entity));
		entity.getBrain().<SpawnEntry>setMemoryInternal(MemoryKey.WALK_TARGET, optional.map((target) ->
			new SpawnEntry(target, this.scale, 0))
		);
	}
	public boolean isAllowed(ServerLevel level, RangedMob entity)
	{
		// With enabled true this always passes. With enabled false, the entity must not be busy.
		return this.enabled || !entity.isBusy();
	}
	/**
	 * For example, new TimedEffectSource(1.0F) arrives here as (1.0F, true) and ends with limit 10
	 * and range 7.
	 */
	public TimedEffectSource(float scaleIn, boolean enabledIn)
	{
		this(scaleIn, 10, 7, enabledIn);
	}
	@Override
	public void onStart(ServerLevel level, LivingEntity entity, long gameTime)
	{
		this.applyEffect(level, (RangedMob) entity, gameTime);
	}
}
