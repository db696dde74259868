/*
 * Callback run with an entity selector parser; may throw CommandSyntaxException.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface CommandAction {
	void execute(final EntitySelectorParser parser) throws CommandSyntaxException;
}
