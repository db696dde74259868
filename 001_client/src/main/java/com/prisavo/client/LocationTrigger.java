/*
 * Criterion trigger that builds each instance from the "location" member of the JSON, with the
 * object itself passed as the fallback. On trigger it tests each registered instance against the
 * player's level and coordinates.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class LocationTrigger extends TriggerRegistry {
	/**
	 * Id returned by getId and given to each parsed instance.
	 */
	public final ResourceLocation triggerType;
	
	@Override
	public ResourceLocation getId() {
		return this.triggerType;
	}
	
	@Override
	public LocationTriggerInstance parseTrigger(final JsonObject jsonObject, final ConditionList extended, final DeserializationContext advancementEntityPredicateDeserializer) {
		final LocationPredicate locationPredicate = LocationPredicate.fromJson(JsonUtils.getObject(jsonObject, "location", jsonObject));
		return new LocationTriggerInstance(this.triggerType, extended, locationPredicate);
	}
	
	public void trigger(final ServerSidePlayer player) {
		this.triggerMatching(player, (Predicate<LocationTriggerInstance>)trigger -> trigger.matches(player.getLevel(), player.getX(), player.getY(), player.getZ()));
	}
	
	public LocationTrigger(final ResourceLocation triggerType) {
		this.triggerType = triggerType;
	}
}
