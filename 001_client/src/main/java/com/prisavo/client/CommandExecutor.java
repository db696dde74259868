/*
 * Runs an action on a raw resource list and a pack, and may throw CommandSyntaxException.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

public interface CommandExecutor {
    void execute(List resources, ResourcePackEntry pack) throws CommandSyntaxException;
}
