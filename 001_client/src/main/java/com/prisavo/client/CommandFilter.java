package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Which commands a command block leaves alone (CommandBlockLogic.runCommand).
 */
public final class CommandFilter {
    private CommandFilter() {
    }

    /**
     * A block with no command has nothing to dispatch, so it is held back: the run counts no
     * success and sends nothing to the dispatcher.
     */
    public static boolean isBlocked(@Nullable String command) {
        return StringUtil.isNullOrEmpty(command);
    }
}
