package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Deque;

import javax.annotation.Nullable;

@FunctionalInterface
public interface CommandParser {
    /**
     * Runs this entry of a function for source. Bad input is reported by throwing
     * CommandSyntaxException.
     */
    void executeCommand(FunctionManager manager, CommandSourceStack source, Deque queue, int maxChainLength, int depth, @Nullable CommandFeedback feedback) throws CommandSyntaxException;
}
