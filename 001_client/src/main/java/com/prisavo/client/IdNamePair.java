package com.prisavo.client;

/**
 * A sort order paired with a label, as EntryBuilder builds it.
 */
public record IdNamePair(int sortOrder, String label) {
}
