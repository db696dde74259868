/*
 * Three fill levels, each with a serialized name, plus a lookup from a name back to its level.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum FillLevel {
	NONE("none"),
	PARTIAL("partial"),
	FULL("full");

	private final String value;
	private static final Map LOOKUP = Arrays.stream(FillLevel.values()).collect(Collectors.toMap(FillLevel::getSerializedName, lvl -> lvl));

	public String getSerializedName() {
		return value;
	}

	public static FillLevel fromName(String name) {
		// Names not in the map fall back to NONE instead of failing.
		return (FillLevel) LOOKUP.getOrDefault(name, NONE);
	}

	private FillLevel(String name) {
		value = name;
	}

}
