/*
 * Callback taking a player, an entity and a hand, returning an action result.
 */
package com.prisavo.client;

@FunctionalInterface
public interface FeatureGenerator {
	ActionResult generate(ServerSidePlayer player, Entity entity, HandSlot interactionHand);
}
