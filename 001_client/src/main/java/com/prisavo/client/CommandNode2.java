package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;

import javax.annotation.Nullable;

public abstract class CommandNode2 {
    public final CommandArgumentFactory callback;

    public CommandNode2(CommandArgumentFactory callback) {
        this.callback = callback;
    }

    public abstract void executeWith(CommandContext context, String name);

    public abstract void setName(String name);

    public abstract void attachTo(CommandNode2 node, @Nullable ListenerHub commands);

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

    public abstract CommandNode2 getRoot();

    public abstract CommandNode2 getCopy();
}
