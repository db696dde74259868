// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.RedirectModifier;
import com.mojang.brigadier.SingleRedirectModifier;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Predicate;

/**
 * Describes a node before it is built: its children, command, requirement and redirect. Each
 * setter returns the builder itself so calls can be chained.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    /** Holds the children; adding one with a name already present merges the two. */
    private final RootCommandNode<S> arguments = new RootCommandNode<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;
    private CommandNode<S> target;
    private RedirectModifier<S> modifier;
    private boolean forks;

    protected abstract T getThis();

    /**
     * A node that redirects cannot also have children.
     */
    public T then(ArgumentBuilder<S, ?> argument) {
        if (this.target != null) {
            throw new IllegalStateException("Cannot add children to a redirected node");
        }
        this.arguments.addChild(argument.build());
        return this.getThis();
    }

    public Collection<CommandNode<S>> getArguments() {
        return this.arguments.getChildren();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return this.getThis();
    }

    public Command<S> getCommand() {
        return this.command;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this.getThis();
    }

    public Predicate<S> getRequirement() {
        return this.requirement;
    }

    /**
     * After this node the text goes on at target, with the same source.
     */
    public T redirect(CommandNode<S> target) {
        return this.forward(target, null, false);
    }

    /**
     * After this node the text goes on at target, with the source the modifier makes.
     */
    public T redirect(CommandNode<S> target, SingleRedirectModifier<S> modifier) {
        return this.forward(target, modifier == null ? null : context -> Collections.singleton(modifier.apply(context)), false);
    }

    /**
     * After this node the text goes on at target once for every source the modifier makes; a
     * failure in one of them does not stop the others.
     */
    public T fork(CommandNode<S> target, RedirectModifier<S> modifier) {
        return this.forward(target, modifier, true);
    }

    private T forward(CommandNode<S> target, RedirectModifier<S> modifier, boolean fork) {
        if (!this.arguments.getChildren().isEmpty()) {
            throw new IllegalStateException("Cannot forward a node with children");
        }
        this.target = target;
        this.modifier = modifier;
        this.forks = fork;
        return this.getThis();
    }

    public CommandNode<S> getRedirect() {
        return this.target;
    }

    public RedirectModifier<S> getRedirectModifier() {
        return this.modifier;
    }

    public boolean isFork() {
        return this.forks;
    }

    public abstract CommandNode<S> build();
}
