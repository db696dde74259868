package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface CommandParser {
    /**
     * Consumes input from reader. Bad input is reported by throwing CommandSyntaxException.
     */
    void parse(StringReader reader) throws CommandSyntaxException;
}
