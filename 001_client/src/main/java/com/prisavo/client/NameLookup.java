/*
 * Gives a possibly null name for a key, and exposes the key set and a backing table.
 */
package com.prisavo.client;

import java.util.Set;

import javax.annotation.Nullable;

public interface NameLookup {
   @Nullable
   String nameOf(LootContext3 key);

   Set keySet();

   ForwardingTypeWrapper getTable();
}
