/*
 * Two profile types, looked up by their lowercase names.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public enum ProfileType {
	LEGACY("legacy"),
	MOJANG("mojang");
	
	private static final Map BY_NAME = Arrays.stream(values()).collect(Collectors.toMap((type) -> {
		return type.name;
	}, Function.identity()));
	private final String name;
	
	@Nullable
	public static ProfileType fromName(String pName) {
		// Lowercases with Locale.ROOT, so "MOJANG" finds MOJANG; an unknown name gives null, and a
		// null name throws.
		return (ProfileType)BY_NAME.get(pName.toLowerCase(Locale.ROOT));
	}
	
	private ProfileType(String pName) {
		this.name = pName;
	}
}
