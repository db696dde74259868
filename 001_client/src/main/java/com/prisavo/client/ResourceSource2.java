/*
 * Exposes a key set, a nullable StatCounters lookup by name and a ResourceStore.
 */
package com.prisavo.client;

import java.util.Set;

import javax.annotation.Nullable;

public interface ResourceSource2 extends ProfilerSection
{
   Set getKeys();

   @Nullable
   StatCounters getEntry(String name);

   ResourceStore getStore();
}
