/*
 * Goal that starts only without a SHELTER_TARGET memory. It looks for a nearby position whose POI
 * section ticket count is no higher than the villager's current section, then stores it as
 * SHELTER_TARGET with the configured speed and cooldown. canContinue returns isExposed, which
 * holds while the villager's block cannot see the sky.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class SeekShelterGoal extends CooldownGoal {

	private final int cooldown;
	private final float speed;

	@Override
	public boolean canContinue(ServerLevel level, LivingEntity entity) {
		if (this.isExposed(level, (VillagerEntity) entity)) {
			return true;
		}
		return false;
	}

	public SeekShelterGoal( float speed, int cooldown) {
		super(ImmutableMap.of(MemoryKey.SHELTER_TARGET, PresenceState.VALUE_ABSENT));
		this.speed = speed;
		this.cooldown = cooldown;
	}

	public boolean isExposed(ServerLevel level, VillagerEntity villager) {
		// Returns true when the sky is not visible from the villager's block.
		if (!level.canSeeSky(villager.getBlockPos())) {
			return true;
		}
		return false;
	}

	public void findShelter(ServerLevel level, VillagerEntity villager, long time) {
		PoiStorage poiStorage = level.getPoiStorage();
		int currentScore = poiStorage.getSectionTicketCount(PackedSectionPos.fromBlockPos(villager.getBlockPos()));
		Vector3 bestShelter = null;
		//Take the first target with a lower score, otherwise the last one with an equal score
		for (int attempt = 0; attempt < 5; attempt++) {
			// Each of up to five tries asks SpellTargeting for a position with arguments 15 and 7.
			// Positions are scored by their negated ticket count, so fewer tickets give a higher
			// score.
			Vector3 candidate = SpellTargeting.findTargetByScore(villager, 15, 7, pos -> -poiStorage.getSectionTicketCount(PackedSectionPos.fromBlockPos((BlockPos) pos)));
			if (candidate != null) {
				int candidateScore = poiStorage.getSectionTicketCount(PackedSectionPos.fromBlockPos(new BlockPos(candidate)));
				// Example: with a current count of 3 and candidates scoring 3, 4, then 2, the
				// first is kept and the second ignored. The third replaces the first and ends the
				// loop.
				if (candidateScore < currentScore) {
					bestShelter = candidate;
					break;
				}
				if (candidateScore == currentScore) {
					bestShelter = candidate;
				}
			}
		}
		// If no try yields a candidate at or below the current count, no memory is written.
		if (bestShelter != null) {
			villager.getBrain().setMemoryNullable(MemoryKey.SHELTER_TARGET, new SpawnEntry(bestShelter, this.speed, this.cooldown));
		}
	}

	@Override
	public void onStart(ServerLevel level, LivingEntity entity, long time) {
		findShelter(level, (VillagerEntity) entity, time);
	}
}
