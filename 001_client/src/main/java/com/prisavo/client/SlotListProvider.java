/*
 * Declares one accessor that returns a raw, untyped List of entries.
 */
package com.prisavo.client;

import java.util.List;

public interface SlotListProvider {
	List getEntries();
}
