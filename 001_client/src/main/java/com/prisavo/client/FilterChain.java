package com.prisavo.client;

/**
 * Stores a list of IntRange3 entries.
 */
public final class FilterChain {

	/**
	 * The chain starts as an empty array, not null: size() is 0, matchesId() is false and
	 * toString() gives "[]".
	 */
	private IntRange3[] entries = new IntRange3[0];

	/**
	 * Creates an empty IntRange3 list.
	 */
	public FilterChain() {
	}

	/**
	 * Creates the IntRange3 list with a single range.
	 */
	public FilterChain(final IntRange3 range) {
		this.addEntry(range);
	}

	/**
	 * Adds the entry to the list.
	 */
	public void addEntry(final IntRange3 entry) {
		this.entries = (IntRange3[]) ClientState.appendElement(this.entries, entry);
	}

	/**
	 * Checks whether the property matches any of the entries.
	 */
	public boolean matchesId(final int property) {
		// The scan stops at the first range that contains the value.
		int i = 0;
		while (i < this.entries.length) {
			final IntRange3 entry = this.entries[i];
			if (entry.contains(property))
				return true;
			++i;
		}
		return false;
	}

	/**
	 * Returns the number of entries.
	 */
	public int size() {
		return this.entries.length;
	}

	/**
	 * Returns the given entry.
	 */
	public IntRange3 getEntry(final int index) {
		// An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
		return this.entries[index];
	}

	/**
	 * Returns the entries as a bracketed, comma-separated list.
	 */
	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		buf.append("[");
		int i = 0;
		while (i < this.entries.length) {
			final IntRange3 range = this.entries[i];
			// A separator goes before every entry but the first, e.g. "[a, b]".
			if (i > 0)
				buf.append(", ");
			buf.append(range.toString());
			++i;
		}
		buf.append("]");
		return buf.toString();
	}
}
