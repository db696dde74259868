/*
 * Single-method interface resolving a command source into a collection of entities; it may throw
 * CommandSyntaxException.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

@FunctionalInterface
public interface EntitySelectorFunction {

    public Collection selectEntities(CommandSourceStack sourceStack) throws CommandSyntaxException;
}
