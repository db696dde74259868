/*
 * Lists nine player input actions; the declaration order fixes each constant's ordinal.
 */
package com.prisavo.client;

public enum PlayerInputAction {
	PRESS_SHIFT_KEY,
	RELEASE_SHIFT_KEY,
	STOP_SLEEPING,
	START_SPRINTING,
	STOP_SPRINTING,
	START_RIDING_JUMP,
	STOP_RIDING_JUMP,
	OPEN_INVENTORY,
	START_FALL_FLYING;
}
