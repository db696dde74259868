/*
 * A brain behavior that picks a nearby living entity of one type from the NEAREST_LIVING_ENTITIES
 * memory and makes it the mob's target. The constructor passes CooldownGoal its memory
 * requirements: LOOK_TARGET registered, WALK_TARGET absent, and the entity list present. onStart
 * stores the chosen entity under the configured memory key and also as the look and walk target.
 * canContinue holds while the owner predicate passes and the list still holds a match. The factory
 * methods supply accept-all predicates.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.function.Predicate;

public final class MemoryTargetBehavior extends CooldownGoal {

	private final EntityType blockType;
	private final float range;
	/**
	 * Stored already squared, so it can be compared directly with distanceToSqr.
	 */
	private final int rangeSquared;
	private final MemoryKey memoryType;
	private final int durationTicks;
	private final Predicate<LivingEntity> filter;
	/**
	 * Tested against the behaving entity itself in canContinue, not against candidates.
	 */
	private final Predicate ownerFilter;

	private boolean matchesTarget(LivingEntity living) {
		return blockType.equals(living.getType()) && filter.test(living);
	}

	@Override
	public void onStart(ServerLevel level, LivingEntity living, long timeStamp) {
		// Keeps the first entity in list order that has the type, is within rangeSquared and
		// passes filter. If none matches, no memory is written.
		Brain brain;

		(brain = living.getBrain()).getMemoryInternal(MemoryKey.NEAREST_LIVING_ENTITIES)
			.ifPresent(
				entities -> ((List<LivingEntity>) entities).stream()
					.filter(entity -> blockType.equals(entity.getType()))
					.map(entity -> entity)
					.filter(entity -> entity.distanceToSqr(living) <= rangeSquared)
					.filter(filter)
					.findFirst()
					.ifPresent(entity -> {
						brain.setMemoryNullable(memoryType, entity);
						brain.setMemoryNullable(MemoryKey.LOOK_TARGET, new EntityTracker3(entity, true));
						// The walk target carries range and durationTicks as given to the
						// constructor.
						brain.setMemoryNullable(
							MemoryKey.WALK_TARGET, new SpawnEntry(new EntityTracker3(entity, false), range,
								durationTicks)
						);
					})
			);

	}

	/**
	 * Calls get() directly, relying on NEAREST_LIVING_ENTITIES being present as declared in the
	 * requirement map. Unlike onStart, it checks only type and filter, not distance.
	 */
	private boolean hasMatchingMemory(LivingEntity living) {
		return ((List<LivingEntity>) living.getBrain().getMemoryInternal(MemoryKey.NEAREST_LIVING_ENTITIES)
			.get())
			.stream()
			.anyMatch(this::matchesTarget);
	}

	public static MemoryTargetBehavior createWithFilter(EntityType type, int rangeSqr, Predicate filter,
	                                                    MemoryKey memoryKey, float range, int duration) {
		// The owner predicate accepts everything; the caller's predicate filters the targets.
		return new MemoryTargetBehavior(type, rangeSqr, (livingEntity) -> true, filter, memoryKey, range, duration);
	}

	@Override
	public boolean canContinue(ServerLevel level, LivingEntity entity) {
		return this.ownerFilter.test(entity) && this.hasMatchingMemory(entity);
	}

	public MemoryTargetBehavior(EntityType type, int squareDistance, Predicate predicate, Predicate filter,
	                            MemoryKey memoryType, float range, int durationTicks) {
		super(
			ImmutableMap.of(
				MemoryKey.LOOK_TARGET, PresenceState.REGISTERED,
				MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT,
				MemoryKey.NEAREST_LIVING_ENTITIES, PresenceState.VALUE_PRESENT
			)
		);
		this.blockType = type;
		this.range = range;
		// For example, a squareDistance of 16 gives 256, which is a 16-block radius against
		// squared distances.
		this.rangeSquared = squareDistance * squareDistance;
		this.durationTicks = durationTicks;
		this.filter = filter;
		this.ownerFilter = predicate;
		this.memoryType = memoryType;
	}

	public static MemoryTargetBehavior create(EntityType type, int squareDistance, MemoryKey memoryType, float range,
	                                          int durationTicks) {
		return new MemoryTargetBehavior(
			type, squareDistance, (livingEntity) -> true, (livingEntity) -> true,
			memoryType, range, durationTicks
		);
	}
}
