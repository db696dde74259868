package com.prisavo.client;

/**
 * Stores a list of InclusiveIntRange entries.
 */
public final class FilterChain {

	/**
	 * The chain starts as an empty array, not null: size() is 0, matchesId() is false and
	 * toString() gives "[]".
	 */
	private InclusiveIntRange[] entries = new InclusiveIntRange[0];

	/**
	 * Creates an empty InclusiveIntRange list.
	 */
	public FilterChain() {
	}

	/**
	 * Creates the InclusiveIntRange list with a single range.
	 */
	public FilterChain(final InclusiveIntRange range) {
		this.addEntry(range);
	}

	/**
	 * Adds the entry to the list.
	 */
	public void addEntry(final InclusiveIntRange entry) {
		this.entries = (InclusiveIntRange[]) ClientState.appendElement(this.entries, entry);
	}

	/**
	 * Checks whether the property matches any of the entries.
	 */
	public boolean matchesId(final int property) {
		// The scan stops at the first range that contains the value.
		int i = 0;
		while (i < this.entries.length) {
			final InclusiveIntRange entry = this.entries[i];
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
	public InclusiveIntRange getEntry(final int index) {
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
			final InclusiveIntRange range = this.entries[i];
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
