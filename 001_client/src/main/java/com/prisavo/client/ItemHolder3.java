/*
 * Interface for anything that hands out an ItemStack through getStack.
 */
package com.prisavo.client;

public interface ItemHolder3
{
    ItemStack getStack();
}
