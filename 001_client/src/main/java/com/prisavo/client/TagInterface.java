/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package com.prisavo.client;

public interface TagInterface
{
}
