package com.prisavo.client;

import com.mojang.brigadier.CommandDispatcher;

/**
 * The commands a client connection knows: the dispatcher holding the command tree, and the
 * client-side source that commands are parsed against and suggestions are asked of
 * (LevelData.commands; read by CommandSuggestions).
 */
public final class CommandsHandler {
    private final CommandDispatcher<Object> dispatcher;
    private final SuggestionProvider2 source;

    public CommandsHandler(CommandDispatcher<Object> dispatcher, SuggestionProvider2 source) {
        this.dispatcher = dispatcher;
        this.source = source;
    }

    public CommandDispatcher<Object> getDispatcher() {
        return this.dispatcher;
    }

    public SuggestionProvider2 getSource() {
        return this.source;
    }
}
