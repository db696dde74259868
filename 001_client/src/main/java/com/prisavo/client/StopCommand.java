/*
 * Registers a "stop" command that only sources with permission level 4 may run; it sends the
 * stopping message back to the source, halts the server and returns 1.
 */
package com.prisavo.client;

import com.mojang.brigadier.CommandDispatcher;

public final class StopCommand {
	
	public static void register(CommandDispatcher dispatcher)
	{
		dispatcher.register(Commands.literal("stop").requires(source ->
		  {
			  return source.hasPermission(4);
		  })
		  .executes(commandContext ->
		   {
			   commandContext.getSource().sendSuccess(new
					   TranslatableComponent("commands.stop.stopping"), true);
			   commandContext.getSource().getServer().halt(false);
			   return 1;
		   }));
	}
}
