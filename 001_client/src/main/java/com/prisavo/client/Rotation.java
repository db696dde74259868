/*
 * Holds a mutable pitch and yaw plus one Counter per axis, each built with its own fixed argument.
 */
package com.prisavo.client;

public final class Rotation {
	public float pitch, yaw;
	public final Counter pitchSmoother;
	public final Counter yawSmoother;

	public Rotation() {
		this.yawSmoother = new Counter(32823);
		this.pitchSmoother = new Counter(10754);
	}
}
