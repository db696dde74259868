// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.context;

import com.google.common.primitives.Primitives;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.RedirectModifier;
import java.util.List;
import java.util.Map;

/**
 * A parsed command as it runs: the source, the argument values by name, the matched nodes, and
 * the context of the part after a redirect (the child).
 */
public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, ParsedArgument<S, ?>> arguments;
    private final Command<S> command;
    private final List<ParsedCommandNode<S>> nodes;
    private final CommandContext<S> child;
    private final RedirectModifier<S> modifier;
    private final boolean forks;

    public CommandContext(S source, String input, Map<String, ParsedArgument<S, ?>> arguments, Command<S> command, List<ParsedCommandNode<S>> nodes, CommandContext<S> child, RedirectModifier<S> modifier, boolean forks) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
        this.command = command;
        this.nodes = nodes;
        this.child = child;
        this.modifier = modifier;
        this.forks = forks;
    }

    /**
     * The same context for another source.
     */
    public CommandContext<S> copyFor(S source) {
        if (this.source == source) {
            return this;
        }
        return new CommandContext<>(source, this.input, this.arguments, this.command, this.nodes, this.child, this.modifier, this.forks);
    }

    public S getSource() {
        return this.source;
    }

    /**
     * The value of the named argument; it must have been parsed into the given class (primitive
     * classes stand for their wrappers).
     */
    public <V> V getArgument(String name, Class<V> clazz) {
        ParsedArgument<S, ?> argument = this.arguments.get(name);
        if (argument == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object result = argument.getResult();
        Class<V> wrapped = Primitives.wrap(clazz);
        if (!wrapped.isInstance(result)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + result.getClass().getSimpleName() + ", not " + clazz);
        }
        return wrapped.cast(result);
    }

    public String getInput() {
        return this.input;
    }

    public Command<S> getCommand() {
        return this.command;
    }

    public CommandContext<S> getChild() {
        return this.child;
    }


    public List<ParsedCommandNode<S>> getNodes() {
        return this.nodes;
    }


    public RedirectModifier<S> getRedirectModifier() {
        return this.modifier;
    }

    public boolean isForked() {
        return this.forks;
    }
}
