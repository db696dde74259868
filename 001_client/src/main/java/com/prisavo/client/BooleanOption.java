/*
 * Holds a mutable boolean game-rule value. The value can be parsed from a command argument, parsed
 * from text, set directly or copied from another option. setValue and copyFrom pass the listener
 * hub to notifyCallback afterwards. executeWith and setName change the value without that call.
 * The static factories build a CommandArgumentFactory around BoolArgumentType, so each option it
 * makes starts at the given default.
 */
package com.prisavo.client;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;

public final class BooleanOption extends GameRuleValue {

    private boolean value;

    public static CommandArgumentFactory withCallback(boolean value, BiConsumer<ListenerHub, BooleanOption> cb) {
        // The callback cb is stored in the factory together with LifecycleListener::onEnd.
        return new CommandArgumentFactory(BoolArgumentType::bool, it -> new BooleanOption(it, value), cb, LifecycleListener::onEnd);
    }

    @Override
    public String describe() {
        return Boolean.toString(value);
    }

    @Override
    public void executeWith(CommandContext context, String arg) {
        // Reads the boolean that Brigadier parsed under the argument name arg.
        value = BoolArgumentType.getBool(context, arg);
    }

    @Override
    public void setName(String name) {
        // Boolean.parseBoolean gives true only for "true" in any letter case. "yes", "1" or null
        // all give false.
        value = Boolean.parseBoolean(name);
    }

    public static CommandArgumentFactory create(boolean value) {
        // Same as withCallback, but with a callback that does nothing.
        return withCallback(value, (game, node) -> {});
    }

    @Override
    public int getCommandLevel() {
        // Maps true to 1 and false to 0.
        return value ? 1 : 0;
    }

    public void copyFrom(BooleanOption other, @Nullable ListenerHub listener) {
        this.value = other.value;
        notifyCallback(listener);
    }

    @Override
    public BooleanOption getCopy() {
        // Returns this same instance. Only getRoot() allocates a new option.
        return this;
    }

    public BooleanOption(CommandArgumentFactory provider, boolean value) {
        super(provider);
        this.value = value;
    }

    @Override
    public BooleanOption getRoot() {
        // Makes a separate option with the same factory and the current value, so later changes to
        // one do not touch the other.
        return new BooleanOption(callback, value);
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value, @Nullable ListenerHub listener) {
        this.value = value;
        notifyCallback(listener);
    }

    @Override
    public void attachTo(GameRuleValue node, @Nullable ListenerHub listener) {
        // Throws ClassCastException unless node is a BooleanOption.
        copyFrom((BooleanOption) node, listener);
    }
}
