// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

/**
 * A node that matched part of the command text, with that span.
 */
public class ParsedCommandNode<S> {
    private final CommandNode<S> node;
    private final StringRange range;

    public ParsedCommandNode(CommandNode<S> node, StringRange range) {
        this.node = node;
        this.range = range;
    }

    public CommandNode<S> getNode() {
        return this.node;
    }

    public StringRange getRange() {
        return this.range;
    }
}
