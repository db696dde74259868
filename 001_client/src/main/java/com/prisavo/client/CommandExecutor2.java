/*
 * Executes with a nullable source and entity plus a depth, returning a TextBuilder or throwing
 * CommandSyntaxException.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import javax.annotation.Nullable;

public interface CommandExecutor2
{
	TextBuilder execute(@Nullable final CommandSourceStack source, @Nullable final Entity entity, final int depth) throws CommandSyntaxException;
}
