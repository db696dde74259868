package com.prisavo.client;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The kind of a game rule: the command argument that reads its value, how a fresh value node is
 * made, who is told when a value changes, and the LifecycleListener hook of this kind.
 */
public final class CommandArgumentFactory {
    private final Supplier<ArgumentType<?>> argumentType;
    private final Function<CommandArgumentFactory, GameRuleValue> constructor;
    /**
     * Called with the server and the changed node.
     */
    public final BiConsumer consumer;
    private final Hook hook;

    public CommandArgumentFactory(Supplier<ArgumentType<?>> argumentType, Function<CommandArgumentFactory, GameRuleValue> constructor, BiConsumer consumer, Hook hook) {
        this.argumentType = argumentType;
        this.constructor = constructor;
        this.consumer = consumer;
        this.hook = hook;
    }

    public RequiredArgumentBuilder<CommandSourceStack, ?> createArgument(String name) {
        return RequiredArgumentBuilder.argument(name, this.argumentType.get());
    }

    /**
     * A new node holding this kind's default value.
     */
    public GameRuleValue createNode() {
        return this.constructor.apply(this);
    }

    /**
     * Calls the listener's hook for this kind, e.g. onEnd for boolean rules.
     */
    public void applyTo(LifecycleListener listener, GameRule rule) {
        this.hook.call(listener, rule, this);
    }

    @FunctionalInterface
    public interface Hook {
        void call(LifecycleListener listener, GameRule rule, CommandArgumentFactory type);
    }
}
