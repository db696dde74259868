/*
 * Three siege states: can activate, tonight, done.
 */
package com.prisavo.client;

public enum SiegeState {
	SIEGE_CAN_ACTIVATE,
	SIEGE_TONIGHT,
	SIEGE_DONE
}
