package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Helper class that stores an optional text label together with an integer value.
 */
public final class LabeledValue {
	@Nullable public final String label;
	public final int order;
	
	/**
	 * newId is stored as order. The label may be null.
	 */
	public LabeledValue(@Nullable String newLabel, int newId) {
		label = newLabel;
		order = newId;
	}
}
