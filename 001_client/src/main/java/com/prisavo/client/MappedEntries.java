/*
 * Exposes a map of entries.
 */
package com.prisavo.client;

import java.util.Map;

public interface MappedEntries
{
	Map getEntries();
}
