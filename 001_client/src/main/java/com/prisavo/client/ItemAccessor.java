/*
 * Marker annotation with no members; without @Retention it is not visible to reflection at
 * runtime.
 */
package com.prisavo.client;

public @interface ItemAccessor { }
