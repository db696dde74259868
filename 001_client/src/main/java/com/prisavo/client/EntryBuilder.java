/*
 * Fluent builder for IdNamePair whose setters return this so calls chain; unset values reach build
 * as sort order -1 and a null label.
 */
package com.prisavo.client;

public final class EntryBuilder {
	private int sortOrder = -1;
	private String label;

	public EntryBuilder setSortOrder(final int sortOrder) {
		this.sortOrder = sortOrder;
		return this;
	}

	public IdNamePair build() {
		return new IdNamePair(this.sortOrder, this.label);
	}

	public EntryBuilder setLabel(final String label) {
		this.label = label;
		return this;
	}
}
