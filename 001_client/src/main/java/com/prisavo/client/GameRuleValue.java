package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;

import javax.annotation.Nullable;

public abstract class GameRuleValue {
    public final CommandArgumentFactory callback;

    public GameRuleValue(CommandArgumentFactory callback) {
        this.callback = callback;
    }

    public abstract void executeWith(CommandContext context, String name);

    public abstract void setName(String name);

    public abstract void attachTo(GameRuleValue node, @Nullable ListenerHub commands);

    @Override
    public String toString() {
        return this.describe();
    }

    public abstract String describe();

    /**
     * Runs first and notifies afterwards, so the callback receives a copy taken after execution.
     */
    public void executeAndNotify(CommandContext context, String name) {
        this.executeWith(context, name);
        this.notifyCallback(((CommandSourceStack)context.getSource()).getServer());
    }

    public void notifyCallback(@Nullable ListenerHub server) {
        if (server != null) {
            // Receives getCopy rather than this node. A null server means no notification is sent.
            this.callback.consumer.accept(server, this.getCopy());
        }

    }

    public abstract int getCommandLevel();

    public abstract GameRuleValue getRoot();

    public abstract GameRuleValue getCopy();
}
