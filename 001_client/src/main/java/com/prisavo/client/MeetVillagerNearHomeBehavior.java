/*
 * Brain task that sends an entity near its home to meet a nearby villager. The constructor's
 * memory map sets the required state of each memory. onStart picks the first close villager from
 * the nearest-entities memory and writes interaction, look and walk targets to it. canContinue
 * returns true only rarely, at home, with a villager around.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Optional;

public final class MeetVillagerNearHomeBehavior extends CooldownGoal {

	public MeetVillagerNearHomeBehavior()
	{
		// Pairs each memory with the presence state the task needs. Walk and look targets must be
		// registered, home and nearest entities must hold values, and the interaction target must
		// be empty.
		super(ImmutableMap.of(
			MemoryKey.WALK_TARGET, PresenceState.REGISTERED,
			MemoryKey.LOOK_TARGET, PresenceState.REGISTERED,
			MemoryKey.HOME, PresenceState.VALUE_PRESENT,
			MemoryKey.NEAREST_ENTITIES, PresenceState.VALUE_PRESENT,
			MemoryKey.INTERACTION_TARGET, PresenceState.VALUE_ABSENT
		));
	}
	private static final float CHANCE = 0.3F;
	// targets the first nearby villager within a squared distance of 32
	@Override
	public void onStart(ServerLevel level, LivingEntity owner, long gameTime)
	{
		Brain brain = owner.getBrain();
		// If the list is absent, nothing happens and all three memories stay unchanged.
		Optional<List<LivingEntity>> options = brain.getMemoryInternal(MemoryKey.NEAREST_ENTITIES);
		options.ifPresent(flag ->
				flag.stream().filter(entity -> EntityType.VILLAGER.equals(entity.getType())).
						filter(candidate -> candidate.distanceToSqr(owner) <= 32.0).findFirst().
						ifPresent((entity) -> {
								brain.setMemoryNullable(MemoryKey.INTERACTION_TARGET, entity);
								brain.setMemoryNullable(MemoryKey.LOOK_TARGET, new EntityTracker3(entity, true));
								brain.setMemoryNullable(MemoryKey.WALK_TARGET, new SpawnEntry(new EntityTracker3(entity, false), CHANCE, 1));
							}
						)
		);
    }
	@Override
	public boolean canContinue(ServerLevel level, LivingEntity entity)
	{
		Brain brain = entity.getBrain();
		// && evaluates left to right, so 99 checks in 100 stop at the random draw. The later get()
		// on NEAREST_ENTITIES needs that memory to hold a value, which the constructor lists as
		// required.
		Optional<GlobalPos> target = brain.getMemoryInternal(MemoryKey.HOME);
		// 1% chance per check
		if (level.getRandom().nextInt(100) == 0 && target.isPresent() && level.dimension() == target.get().getDimension() &&
				// within 4 blocks of the home position
				target.get().getPos().isWithinDistance(entity.position(), 4.0) &&
				// at least one villager nearby
				((List<LivingEntity>) brain.getMemoryInternal(MemoryKey.NEAREST_ENTITIES).get()).stream().anyMatch(
						(entry) -> EntityType.VILLAGER.equals(entry.getType()))
			)
		{
			return true;
		}
		return false;
	}
}
