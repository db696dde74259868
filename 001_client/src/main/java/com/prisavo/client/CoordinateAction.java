package com.prisavo.client;

/**
 * A function that visits coordinates.
 */
@FunctionalInterface
public interface CoordinateAction {
	/**
	 * Visits a specific coordinate.
	 */
	void onVisit(Style display, int x, int y);
}
