package com.prisavo.client;

public final class InclusiveIntRange {
	private int max;
	private int min;

	public int getMin() {
		return min;
	}

	public String toString() {
		return "min: " + min + ", max: " + max;
	}

	/**
	 * Arguments may come in either order; they are sorted so min never exceeds max.
	 */
	public InclusiveIntRange(int a, int b) {
		this.min = Math.min(a, b);
		this.max = Math.max(a, b);
	}

	public int getMax() {
		return max;
	}

	/**
	 * Both bounds are inclusive.
	 */
	public boolean contains(int alpha) {
		if (alpha < min) {
			return false;
		}
		return alpha <= max;
	}
}
