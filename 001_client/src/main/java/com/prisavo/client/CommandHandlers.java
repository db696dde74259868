package com.prisavo.client;

import java.util.List;

/**
 * The data holders the execute command reaches: a block entity at a position ("block") and a
 * command storage ("storage"). The store handlers name their argument "target" (where a result
 * is written), the data handlers "source" (what a condition reads).
 */
public final class CommandHandlers {
    public static final List<CommandHandler2> storeHandlers = List.of(new BlockPosArgumentType("target"), new StorageArgument("target"));
    public static final List<CommandHandler2> dataHandlers = List.of(new BlockPosArgumentType("source"), new StorageArgument("source"));

    private CommandHandlers() {
    }
}
