/*
 * Turns a CommandHandler into a raw Brigadier ArgumentBuilder.
 */
package com.prisavo.client;

import com.mojang.brigadier.builder.ArgumentBuilder;

public interface CommandNodeFactory {
    ArgumentBuilder
    buildCommand(CommandHandler args);
}
