package com.prisavo.client;

public interface Weighted {
	public Weight getHandle();
	/**
	 * Pairs the object with Weight.of(weight) as one weighted entry.
	 */
	public static WeightedData wrap(final Object tool, final int weight) {
		return new WeightedData(tool, Weight.of(weight));
	}
}
