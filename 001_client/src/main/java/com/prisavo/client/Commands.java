package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Owns the server's command tree. Every command registers into it on construction, and each
 * finished run is reported to the source that ran it. The static builders make nodes whose source
 * is a CommandSourceStack.
 */
public final class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * On a dedicated server seed needs permission level 2; elsewhere anyone may run it.
     */
    public Commands(boolean dedicated) {
        DefaultGamemodeCommand.register(this.dispatcher);
        EmoteCommand.register(this.dispatcher);
        ExecuteCommand.registerCommands(this.dispatcher);
        GameRuleCommand.register(this.dispatcher);
        HelpCommand.register(this.dispatcher);
        SayCommand.register(this.dispatcher);
        SeedCommand.register(this.dispatcher, dedicated);
        StopCommand.register(this.dispatcher);
        TellrawCommand.register(this.dispatcher);
        // A source learns how its own runs ended, e.g. a command block counts its successes.
        this.dispatcher.setConsumer((context, success, result) -> context.getSource().onCommandComplete(context, success, result));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /**
     * Why parsing stopped before the end of the text: the one error recorded there, or else an
     * unknown command when no node was read and an unknown argument after one. Null when the whole
     * text was read.
     */
    @Nullable
    public static <S> CommandSyntaxException getParseException(ParseResults<S> result) {
        StringReader reader = result.getReader();
        if (!reader.canRead()) {
            return null;
        } else if (result.getExceptions().size() == 1) {
            return result.getExceptions().values().iterator().next();
        } else if (result.getContext().getRange().isEmpty()) {
            return CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
        } else {
            return CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
        }
    }

    /**
     * Sends the player the part of the tree it may use, for its chat's parsing and suggestions: a
     * copy without the server's requirements and commands (an executable node is only marked so),
     * whose own suggestions are the ones the tree codec carries by their id.
     */
    public void sendCommands(ServerSidePlayer player) {
        Map<CommandNode, CommandNode> copies = Maps.newHashMap();
        RootCommandNode root = new RootCommandNode();
        copies.put(this.dispatcher.getRoot(), root);
        copyUsable(this.dispatcher.getRoot(), root, player.createCommandSourceStack(), copies);
        player.connection.send(new CommandTreeCodec(root));
    }

    /**
     * Copies each child the source may use below copy. A redirect points at the copy of its
     * target, which is the root or a node above it and so copied already.
     */
    private static void copyUsable(CommandNode<CommandSourceStack> node, CommandNode copy, CommandSourceStack source, Map<CommandNode, CommandNode> copies) {
        for (CommandNode<CommandSourceStack> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            ArgumentBuilder builder;
            if (child instanceof ArgumentCommandNode argument) {
                RequiredArgumentBuilder required = RequiredArgumentBuilder.argument(argument.getName(), argument.getType());
                if (argument.getCustomSuggestions() != null) {
                    required.suggests(SuggestionProviders.byId(SuggestionProviders.getId(argument.getCustomSuggestions())));
                }
                builder = required;
            } else {
                builder = LiteralArgumentBuilder.literal(child.getName());
            }
            if (child.getCommand() != null) {
                builder.executes(context -> 0);
            }
            if (child.getRedirect() != null) {
                builder.redirect(copies.get(child.getRedirect()));
            }
            CommandNode childCopy = builder.build();
            copies.put(child, childCopy);
            copy.addChild(childCopy);
            copyUsable(child, childCopy, source, copies);
        }
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return this.dispatcher;
    }

    /**
     * Runs one line, skipping a leading '/'. A syntax error goes to the source as a failure
     * message, shown with its place in the text, and the result is then 0.
     */
    public int performCommand(CommandSourceStack source, String command) {
        StringReader reader = new StringReader(command);
        if (reader.canRead() && reader.peek() == '/') {
            reader.skip();
        }

        try {
            return this.dispatcher.execute(this.dispatcher.parse(reader, source));
        } catch (CommandSyntaxException e) {
            TextNode message = ComponentUtils.asComponent(e.getRawMessage());
            source.sendFailure(e.getContext() == null ? message : new TranslatableComponent("command.context.parse_error", message, e.getCursor(), e.getContext()));
            return 0;
        }
    }
}
