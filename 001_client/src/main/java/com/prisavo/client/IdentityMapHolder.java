/*
 * Holds a raw map whose keys match by reference identity rather than equals.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

public final class IdentityMapHolder {
	public final Map identityMap = Maps.newIdentityHashMap();
}
