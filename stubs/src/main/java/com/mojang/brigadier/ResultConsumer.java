// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/**
 * Told the outcome of each command run: whether it succeeded and the number it returned.
 */
@FunctionalInterface
public interface ResultConsumer<S> {
    void onCommandComplete(CommandContext<S> context, boolean success, int result);
}
