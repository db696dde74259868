// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.SuggestionContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * Holds the command tree and parses, runs and completes command lines against it.
 */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;
    private ResultConsumer<S> consumer = (context, success, result) -> {
    };

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public RootCommandNode<S> getRoot() {
        return this.root;
    }

    /**
     * Adds the command below the root; a command registered again under the same word is merged
     * into the node already there, which is returned.
     */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        this.root.addChild(built);
        return (LiteralCommandNode<S>) this.root.getChild(built.getName());
    }

    /**
     * Told the outcome of every command that runs, and of every fork that fails.
     */
    public void setConsumer(ResultConsumer<S> consumer) {
        this.consumer = consumer;
    }

    public ParseResults<S> parse(String command, S source) {
        return this.parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        CommandContextBuilder<S> context = new CommandContextBuilder<>(source, this.root, command.getCursor());
        return this.parseNodes(this.root, command, context);
    }

    /**
     * Tries every child that fits at the cursor and the source may use. Of the ways that parse,
     * the one that reads the whole text wins, then one without errors; when none parses, the
     * result keeps each child's error.
     */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader originalReader, CommandContextBuilder<S> contextSoFar) {
        S source = contextSoFar.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        int cursor = originalReader.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(originalReader)) {
            if (!child.canUse(source)) {
                continue;
            }
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(originalReader);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            context.withCommand(child.getCommand());
            // a space and at least one more character (any character after a redirect) go on
            if (reader.canRead(child.getRedirect() == null ? 2 : 1)) {
                reader.skip();
                if (child.getRedirect() != null) {
                    CommandContextBuilder<S> childContext = new CommandContextBuilder<>(source, child.getRedirect(), reader.getCursor());
                    ParseResults<S> parse = this.parseNodes(child.getRedirect(), reader, childContext);
                    context.withChild(parse.getContext());
                    return new ParseResults<>(context, parse.getReader(), parse.getExceptions());
                }
                potentials.add(this.parseNodes(child, reader, context));
            } else {
                potentials.add(new ParseResults<>(context, reader, Collections.emptyMap()));
            }
        }
        if (potentials.isEmpty()) {
            originalReader.setCursor(cursor);
            return new ParseResults<>(contextSoFar, originalReader, errors);
        }
        ParseResults<S> best = potentials.get(0);
        for (ParseResults<S> potential : potentials) {
            if (this.isBetter(potential, best)) {
                best = potential;
            }
        }
        return best;
    }

    private boolean isBetter(ParseResults<S> a, ParseResults<S> b) {
        if (a.getReader().canRead() != b.getReader().canRead()) {
            return !a.getReader().canRead();
        }
        return a.getExceptions().isEmpty() && !b.getExceptions().isEmpty();
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return this.execute(this.parse(input, source));
    }

    /**
     * Runs a parsed line. Text left unread is an error. Each redirect turns the sources so far
     * into the sources of the next part; the command at the end runs once for each. Without a fork
     * the result is the command's own; with one it is how many runs succeeded, and a failed run
     * does not stop the others.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) {
                throw parse.getExceptions().values().iterator().next();
            }
            if (parse.getContext().getRange().isEmpty()) {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
            }
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
        }
        CommandContext<S> original = parse.getContext().build(reader.getString());
        List<CommandContext<S>> contexts = Collections.singletonList(original);
        int result = 0;
        int successes = 0;
        boolean forked = false;
        boolean foundCommand = false;
        while (!contexts.isEmpty()) {
            List<CommandContext<S>> next = new ArrayList<>();
            for (CommandContext<S> context : contexts) {
                CommandContext<S> child = context.getChild();
                forked |= context.isForked();
                if (child != null) {
                    if (child.getNodes().isEmpty()) {
                        continue;
                    }
                    foundCommand = true;
                    RedirectModifier<S> modifier = context.getRedirectModifier();
                    if (modifier == null) {
                        next.add(child.copyFor(context.getSource()));
                        continue;
                    }
                    try {
                        for (S source : modifier.apply(context)) {
                            next.add(child.copyFor(source));
                        }
                    } catch (CommandSyntaxException e) {
                        this.consumer.onCommandComplete(context, false, 0);
                        if (!forked) {
                            throw e;
                        }
                    }
                } else if (context.getCommand() != null) {
                    foundCommand = true;
                    try {
                        int value = context.getCommand().run(context);
                        result += value;
                        ++successes;
                        this.consumer.onCommandComplete(context, true, value);
                    } catch (CommandSyntaxException e) {
                        this.consumer.onCommandComplete(context, false, 0);
                        if (!forked) {
                            throw e;
                        }
                    }
                }
            }
            contexts = next;
        }
        if (!foundCommand) {
            this.consumer.onCommandComplete(original, false, 0);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
        }
        return forked ? successes : result;
    }

    /**
     * The usage of each child of node that the source may use, keyed by that child.
     */
    public Map<CommandNode<S>, String> getSmartUsage(CommandNode<S> node, S source) {
        Map<CommandNode<S>, String> result = new LinkedHashMap<>();
        for (CommandNode<S> child : node.getChildren()) {
            String usage = this.getUsage(child, source);
            if (usage != null) {
                result.put(child, usage);
            }
        }
        return result;
    }

    /**
     * The node's usage text and what may follow it: "..." for a redirect to the root, "-> name"
     * for another redirect, the whole path for a single usable child, and "(a|b)" for several.
     * What follows an executable node is optional and shown in square brackets. Null when the
     * source may not use the node.
     */
    private String getUsage(CommandNode<S> node, S source) {
        if (!node.canUse(source)) {
            return null;
        }
        String usage = node.getUsageText();
        if (node.getRedirect() != null) {
            return usage + " " + (node.getRedirect() == this.root ? "..." : "-> " + node.getRedirect().getUsageText());
        }
        List<CommandNode<S>> children = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child.canUse(source)) {
                children.add(child);
            }
        }
        if (children.isEmpty()) {
            return usage;
        }
        boolean optional = node.getCommand() != null;
        if (children.size() == 1) {
            String next = this.getUsage(children.get(0), source);
            return usage + " " + (optional ? "[" + next + "]" : next);
        }
        Set<String> alternatives = new LinkedHashSet<>();
        for (CommandNode<S> child : children) {
            alternatives.add(child.getUsageText());
        }
        String joined = String.join("|", alternatives);
        return usage + " " + (optional ? "[" + joined + "]" : "(" + joined + ")");
    }

    /**
     * Completions for the word at cursor, from every child of the node before it that the source
     * may use; the text after the cursor is ignored.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        CommandContextBuilder<S> context = parse.getContext();
        SuggestionContext<S> nodeBeforeCursor = context.findSuggestionContext(cursor);
        int start = Math.min(nodeBeforeCursor.startPos, cursor);
        String fullInput = parse.getReader().getString();
        String truncatedInput = fullInput.substring(0, cursor);
        CommandContext<S> built = context.build(truncatedInput);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> node : nodeBeforeCursor.parent.getChildren()) {
            if (!node.canUse(context.getSource())) {
                continue;
            }
            try {
                futures.add(node.listSuggestions(built, new SuggestionsBuilder(truncatedInput, start)));
            } catch (CommandSyntaxException ignored) {
                // a node that cannot suggest here offers nothing
            }
        }
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).thenApply(done -> {
            List<Suggestions> suggestions = new ArrayList<>();
            for (CompletableFuture<Suggestions> future : futures) {
                suggestions.add(future.join());
            }
            return Suggestions.merge(fullInput, suggestions);
        });
    }
}
