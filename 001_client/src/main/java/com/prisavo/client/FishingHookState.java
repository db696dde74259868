/*
 * Lists the three states a fishing hook can be in.
 */
package com.prisavo.client;

public enum FishingHookState {
	FLYING,
	HOOKED_IN_ENTITY,
	BOBBING;
}
