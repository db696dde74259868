package com.prisavo.client;

/**
 * An empty interface that declares no methods or constants.
 */
public interface Bookmark
{
}
