/*
 * Queue entry that, when run, expands a function call into its commands at the front of the
 * execution deque.
 */
package com.prisavo.client;

import java.util.Deque;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class FunctionEntry implements CommandParser {
	private final LazyHolder function;

	public FunctionEntry(CommandFunction commandFunction) {
		this.function = new LazyHolder(commandFunction);
	}

	@Override
	public void executeCommand(FunctionManager globalFunctionManager, CommandSourceStack source,
			Deque deque, int i, int j, @Nullable CommandFeedback entry) {
		Util.ifPresentOrElse(this.function.resolve(globalFunctionManager), (Consumer<CommandFunction>) (commandFunction) -> {
			int l = i;
			CommandParser[] commands = commandFunction.getCommands();
			if (entry != null) {
				entry.reportExpansion(j, commandFunction.getName(), commands.length);
			}

			// Adds at most i minus the deque size commands, in reverse so commands[0] ends up
			// first, each at depth j+1. E.g. i 10, deque 7, five commands: l is 3, so commands[2],
			// [1], [0] are added with [0] at the head; a deque already holding i or more gets
			// nothing.
			for (l -= deque.size(), l = Math.min(commands.length, l); --l >= 0; deque
					.addFirst(new CommandExecutor3(source, j + 1, commands[l])))
				;
		},
				() -> {
					if (entry != null) {
						// An unresolved function is reported with count -1 and its source text.
						entry.reportExpansion(j, this.function.getSource(), -1);
					}

				});
	}

	@Override
	public String toString() {
		return "function " + this.function.getSource();
	}
}
