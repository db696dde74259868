/*
 * Registers tellraw, requiring permission level 2, with a players selector and a text component
 * argument. For each selected player the message is resolved against that player and passed to
 * startConverseRewards with Util.NIL_UUID; the command returns how many players were reached.
 */
package com.prisavo.client;

import com.mojang.brigadier.CommandDispatcher;

public final class TellrawCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(
				Commands.literal("tellraw")
						.requires((source) -> source.hasPermission(2))
						.then(Commands.argument("targets", EntitySelector.players())
								.then(Commands.argument("message", ComponentArgument.textComponent())
										.executes((context) -> {
											int i = 0;

											for(ServerSidePlayer serverplayer : EntitySelector.getPlayers(context, "targets")) {
												serverplayer.startConverseRewards(ComponentUtils.resolveComponent(context.getSource(), ComponentArgument.getComponent(context, "message"), serverplayer, 0), Util.NIL_UUID);
												++i;
											}

											// An empty selection leaves i at 0, which is the
											// result returned.
											return i;
										})
								)
						)
		);
	}
}
