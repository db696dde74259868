/*
 * Moves a stored position toward each requested point by a fraction equal to the seconds since the
 * previous call, capped at 1. Calls a second or more apart jump straight to the target.
 */
package com.prisavo.client;

/** Smooths position changes over time. **/
public final class Vec3Smoother {
	public Vector3 smoothPosition(double x, double y, double z)
	{
		final double tolerance = 0.004D;
		if (this.lastPosition == null)
		{
			// first call: snap immediately
			return this.lastPosition = new Vector3(x, y, z);
		}
		else
		{
			long instant = System.currentTimeMillis();
			long delta = instant - lastTime;
			// Two calls in the same millisecond return the stored position and leave lastTime
			// unchanged.
			if (delta == 0L) return this.lastPosition;
			// lastTime advances even when the change is below tolerance and the position stays
			// put.
			this.lastTime = instant;
			// ignore changes below the tolerance on every axis
			if (Math.abs(x - this.lastPosition.x) >= tolerance || Math.abs(y - this.lastPosition.y) >= tolerance || Math.abs(z - this.lastPosition.z) >= tolerance)
			{
				double seconds = (double) delta * 0.001D;
				// Example: 250 ms after the previous call, seconds is 0.25, so a target 4 units
				// away on x moves the position by 1 unit.
				double clamped = ClientState.clampDouble(seconds, 0.0D, 1.0D);
				x = x - this.lastPosition.x;
				y = y - this.lastPosition.y;
				z = z - this.lastPosition.z;
				x = this.lastPosition.x + x * clamped;
				y = this.lastPosition.y + y * clamped;
				z = this.lastPosition.z + z * clamped;
				this.lastPosition = new Vector3(x, y, z);
			}
			return this.lastPosition;
		}
	}
	private Vector3 lastPosition = null;
	/**
	 * Set at construction. The first call snaps without touching it, so the second call's delta
	 * counts from construction.
	 */
	private long lastTime = System.currentTimeMillis();
}
