/*
 * Properties that trim String keys and values on put and report their keys in the order they were
 * first put.
 */
package com.prisavo.client;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

public final class TrimmedProperties extends Properties {

	/**
	 * Keys in insertion order; a key put again keeps its first position.
	 */
	private Set orderedKeys = new LinkedHashSet();

	@Override
	public Set keySet() {
		Set keySet = super.keySet();
		// First drops keys no longer in the table, so the returned set matches the current
		// contents.
		orderedKeys.retainAll(keySet);
		return Collections.unmodifiableSet(this.orderedKeys);
	}

	@Override
	public synchronized Object put(Object key, Object value) {
		if (key instanceof String) {
			key = ((String) key).trim();
		}
		if (value instanceof String) {
			value = ((String) value).trim();
		}
		orderedKeys.add(key);
		return super.put(key, value);
	}

	@Override
	public synchronized Enumeration keys() {
		return Collections.enumeration(keySet());
	}

}
