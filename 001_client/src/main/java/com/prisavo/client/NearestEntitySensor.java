/*
 * Behavior that, when the mob has no look target, picks a visible living entity that matches a
 * filter and is within range, and stores it as the look target. The constructors build that filter
 * from a tag, an entity type or a mob category, or accept every entity.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.function.Predicate;

public final class NearestEntitySensor<E> extends CooldownGoal {
	private final float rangeSquared;
	private final Predicate filter;

	public NearestEntitySensor(float range) {
		this((Predicate<LivingEntity>) (livingEntity) -> true, range);
	}

	public NearestEntitySensor(PickableSet tag, float range) {
		this((Predicate<LivingEntity>) (entity) -> entity.getType().matchesFilter(tag), range);
	}

	public NearestEntitySensor(Predicate filter,
			float range) {
		super(
				ImmutableMap.of(MemoryKey.LOOK_TARGET,
						PresenceState.VALUE_ABSENT, MemoryKey.VISIBLE_LIVING_ENTITIES,
						PresenceState.VALUE_PRESENT));
		this.filter = filter;
		// Kept squared so it compares directly with distanceToSqr. For example, a range of 8 gives
		// 64, so an entity exactly 8 away still qualifies.
		this.rangeSquared = range * range;
	}

	@Override
	public boolean canContinue(ServerLevel serverWorld,
			LivingEntity livingEntity) {
		List<LivingEntity> list = (List) livingEntity.getBrain()
				.getMemoryInternal(MemoryKey.VISIBLE_LIVING_ENTITIES).get();
		// Tests only the filter, not the range, so this stays true while a matching entity is
		// visible at any distance.
		return list.stream().anyMatch(this.filter);
	}

	@Override
	public void onStart(ServerLevel serverWorld,
			LivingEntity livingEntity, long l) {
		Brain brain = livingEntity.getBrain();
		brain.getMemoryInternal(MemoryKey.VISIBLE_LIVING_ENTITIES)
				.ifPresent((list) -> {
					((List<LivingEntity>) list).stream().filter((Predicate<LivingEntity>) this.filter)
							.filter((livingEntityx) ->
								livingEntityx.distanceToSqr(livingEntity)
										<= this.rangeSquared
							).findFirst().ifPresent((livingEntityx) -> {
										brain.setMemoryNullable(MemoryKey.LOOK_TARGET, new EntityTracker3(livingEntityx, true));
									});
				});
	}

	public NearestEntitySensor(EntityType entityType, float range) {
		this((Predicate<LivingEntity>) (livingEntity) -> {
			return entityType.equals(livingEntity.getType());
		}, range);
	}

	public NearestEntitySensor(MobCategory group, float range) {
		this((Predicate<LivingEntity>) (livingEntity) -> {
			return group.equals(livingEntity.getType().getCategory());
		}, range);
	}
}
