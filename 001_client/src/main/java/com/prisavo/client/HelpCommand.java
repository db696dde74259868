/*
 * Registers a help command through Brigadier. Alone, it sends the usage of every root command the
 * sender may use. With a command text, it parses the text and sends the usages below the last node
 * the parse reached. Both forms send one line per usage and return how many lines were sent.
 */
package com.prisavo.client;

import com.google.common.collect.Iterables;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Iterator;
import java.util.Map;

public final class HelpCommand {
   private static final SimpleCommandExceptionType HELP_FAILED = new SimpleCommandExceptionType(new TranslatableComponent("commands.help.failed"));

   public static void register(CommandDispatcher dispatcher) {
      dispatcher.register(Commands.literal("help").executes((context) -> {
         Map map = dispatcher.getSmartUsage(dispatcher.getRoot(), context.getSource());
         Iterator iterator = map.values().iterator();

         while(iterator.hasNext()) {
            String string = (String)iterator.next();
            context.getSource().sendSuccess(new PlainTextComponent("/" + string), false);
         }

         return map.size();
      }).then(Commands.argument("command", StringArgumentType.greedyString()).executes((context) -> {
         ParseResults parseResults = dispatcher.parse(StringArgumentType.getString(context, "command"), context.getSource());
         // If no node was parsed, the text matched no command, and the help-failed error is
         // thrown.
         if (parseResults.getContext().getNodes().isEmpty()) {
            throw HELP_FAILED.create();
         } else {
            Map map = dispatcher.getSmartUsage(((ParsedCommandNode)Iterables.getLast(parseResults.getContext().getNodes())).getNode(), context.getSource());
            Iterator iterator = map.values().iterator();

            while(iterator.hasNext()) {
               String string = (String)iterator.next();
               // Each line is a slash, the whole typed text, a space, then one usage below it.
               context.getSource().sendSuccess(new PlainTextComponent("/" + parseResults.getReader().getString() + " " + string), false);
            }

            return map.size();
         }
      })));
   }
}
