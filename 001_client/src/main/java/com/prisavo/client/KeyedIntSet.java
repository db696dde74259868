/*
 * Pairs a profession key with an optional set of int values. A null value array means any value
 * matches the key. Values are added without duplicates by copying into a longer array through
 * ClientState helpers.
 */
package com.prisavo.client;

public final class KeyedIntSet {
	private int[] values;
	private VillagerProfession key;

	public boolean add(int value) {
		// The first add turns an unrestricted set into one that matches only this value.
		if (values == null) {
			values = new int[]{value};
			return true;
		} else if (containsValue(value)) {
			return false;
		} else {
			values = ClientState.appendInt(values, value);
			return true;
		}
	}

	public KeyedIntSet(VillagerProfession key) {
		this(key, (int[]) null);
	}

	public VillagerProfession getKey() {
		return key;
	}

	/**
	 * Returns true if any set in the array matches. A null array matches nothing.
	 */
	public static boolean anyMatches(
			VillagerProfession key, int value, KeyedIntSet[] sets
	) {
		if (sets == null) {
			return false;
		} else for (int i = 0; i < sets.length; ++i) {
			if (sets[i].matches(key, value)) {
				return true;
			}
		}
		return false;
	}

	private boolean containsValue(int value) {
		if (values == null) {
			return false;
		} else return ClientState.containsInt(value, values);
	}

	@Override
	public String toString() {
		if (values == null) {
			return key + "";
		} else {
			return key + ":" + ClientState.joinIntsComma(values);
		}
	}

	/**
	 * Returns the internal array itself, which may be null.
	 */
	public int[] getValues() {
		return values;
	}

	public boolean matches(VillagerProfession key, int value) {
		// Keys are compared by reference.
		if (this.key != key) {
			return false;
		} else if (values != null && !ClientState.containsInt(value, values)) {
			return false;
		} else {
			return true;
		}
	}

	public KeyedIntSet(
			VillagerProfession key, int[] values
	) {
		this.key = key;
		this.values = values;
	}

	public KeyedIntSet(
			VillagerProfession key, int value
	) {
		this(key, new int[]{value});
	}
}
