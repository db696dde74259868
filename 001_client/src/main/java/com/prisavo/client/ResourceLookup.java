/*
 * Resolves a resource location to an object.
 */
package com.prisavo.client;

public interface ResourceLookup
{
	Object lookup(final ResourceLocation resource);
}
