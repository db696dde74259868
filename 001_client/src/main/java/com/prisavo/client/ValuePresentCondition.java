/*
 * Brain behaviour for a BabyPiglin that requires an attack target in memory and a registered
 * nearest-living-entity memory; on start it resets the memory cooldown through SoldierBrainTasks
 * only when that target is a living hoglin.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ValuePresentCondition extends CooldownGoal {
	@Override
	public void onStart(ServerLevel serverWorld, LivingEntity entity, long l) {
		this.activate(serverWorld, (BabyPiglin)entity, l);
	}

	public void activate(ServerLevel serverWorld, BabyPiglin BabyPiglinEntity, long gameTime) {
		if (this.isActive(BabyPiglinEntity)) {
			SoldierBrainTasks.resetMemoryCooldown(BabyPiglinEntity);
		}

	}

	private boolean isActive(BabyPiglin BabyPiglinEntity) {
		// get() relies on the constructor's VALUE_PRESENT requirement for ATTACK_TARGET.
		LivingEntity livingEntity = (LivingEntity)BabyPiglinEntity.getBrain().getMemoryInternal(MemoryKey.ATTACK_TARGET).get();
		return livingEntity.getType() == EntityType.HOGLIN && livingEntity.isAlive();
	}

	public ValuePresentCondition() {
		super(ImmutableMap.of(MemoryKey.ATTACK_TARGET, PresenceState.VALUE_PRESENT, MemoryKey.NEAREST_LIVING_ENTITY, PresenceState.REGISTERED));
	}
}
