package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

/** Class for aiding functions that are cooldown-limited **/
public final class Cooldowns {
	
	/**
	 * Checks if an action can proceed based on the last time it was invoked.
	 * 
	 * @param id The ID of the action to check.
	 * @param cooldown The cooldown period in milliseconds.
	 * @return True if the sufficient time has passed since the last invocation of the action, false otherwise.
	 */

	public static boolean checkCooldown(String id, long cooldown) {
		// Locking the map makes the read, compare and write atomic across threads.
		synchronized (lastTimes) {
			long timeNow = System.currentTimeMillis();
			Long lastTime = (Long) lastTimes.get(id);
			// A first call for an id only records now. It passes immediately only when cooldown is
			// zero or less; otherwise it passes one cooldown later.
			if (lastTime == null) {
				lastTime = timeNow;
				lastTimes.put(id, lastTime);
			}
			if (timeNow >= (lastTime + cooldown)) {
				lastTimes.put(id, timeNow);
				return true;
			} else
				return false;
		}
	}

	/**
	 * Entries are never removed.
	 */
	private static Map lastTimes = new HashMap();
}
