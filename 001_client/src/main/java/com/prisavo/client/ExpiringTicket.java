/*
 * Holds a hand, a position and a creation time in milliseconds. isExpired is true once more than
 * 3000 ms have passed on the Util.getMillis clock.
 */
package com.prisavo.client;

public final class ExpiringTicket {

	public final Hand hand;
	public final Vector3 position;
	public final long timestamp;
	
	public ExpiringTicket(long timestamp, Hand hand, Vector3 position) {
		this.timestamp = timestamp;
		this.hand = hand;
		this.position = position;
	}
	
	public boolean isExpired() {
		return Util.getMillis() - this.timestamp > 3000L;
	}

}
