/*
 * Four charge stages, declared from uncharged through to ready to attack.
 */
package com.prisavo.client;

public enum ChargeState2 {
	UNCHARGED, CHARGING, CHARGED, READY_TO_ATTACK;
}
