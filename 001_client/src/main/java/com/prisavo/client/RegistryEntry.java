/*
 * Holder whose final fields pair a registry key, a raw id and a value.
 */
package com.prisavo.client;

public final class RegistryEntry {
    public final ResourceKey registryKey;
    public final int rawId;
    public final Object value;
    
    public RegistryEntry(ResourceKey key, int rawId, Object value) {
    	this.registryKey = key;
    	this.rawId = rawId;
    	this.value = value;
    }
}
