/*
 * Supplies a raw Stream of entries for a column position and a flag.
 */
package com.prisavo.client;

import java.util.stream.Stream;

public interface EntryStreamSource
{
    Stream streamEntries(ColumnPos columnPos, boolean localFilter);
}
