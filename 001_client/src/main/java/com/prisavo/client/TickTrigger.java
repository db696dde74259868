/*
 * Criterion trigger with id "tick" and no conditions of its own: parseTrigger wraps only the
 * shared condition list, and trigger matches every instance for the given player.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class TickTrigger extends TriggerRegistry {

	public static final ResourceLocation TICK_ID = new ResourceLocation("tick");

	@Override
	public ResourceLocation getId() {
		return TICK_ID;
	}

	@Override
	public TargetedFollowGoal parseTrigger(final JsonObject json, final ConditionList conditions, final DeserializationContext context) {
		return new TargetedFollowGoal(conditions);
	}

	public void trigger(final ServerSidePlayer player) {
		this.triggerMatching(player, (discardedInstance) -> {
			return true;
		});
	}
}
