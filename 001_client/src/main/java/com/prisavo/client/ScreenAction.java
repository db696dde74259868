/*
 * Two screen events: a tab opened and the screen closed.
 */
package com.prisavo.client;

public enum ScreenAction {
	OPENED_TAB,
	CLOSED_SCREEN;
}
