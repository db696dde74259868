package com.prisavo.client;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.List;

import javax.annotation.Nullable;

/**
 * One node of a command tree as CommandTreeCodec reads it: its builder (none for the root), its
 * flags, the index of the node it redirects to and the indices of its children. The node is built
 * once the node it redirects to is built, and takes its children once they are all built.
 */
public final class NodeEntry {
    // The same flag bits CommandTreeCodec writes.
    private static final byte FLAG_EXECUTABLE = 0b100;
    private static final byte FLAG_REDIRECT = 0b1000;
    @Nullable
    private final ArgumentBuilder builder;
    private final byte flags;
    private final int redirect;
    private final int[] children;
    @Nullable
    public CommandNode node;

    public NodeEntry(@Nullable ArgumentBuilder builder, byte flags, int redirect, int[] children) {
        this.builder = builder;
        this.flags = flags;
        this.redirect = redirect;
        this.children = children;
    }

    /**
     * Builds what can be built now; true once the node and all its children are in place.
     */
    public boolean tryBuild(List nodes) {
        if (this.node == null) {
            if (this.builder == null) {
                this.node = new RootCommandNode();
            } else {
                if ((this.flags & FLAG_REDIRECT) != 0) {
                    CommandNode target = ((NodeEntry) nodes.get(this.redirect)).node;
                    if (target == null) {
                        return false;
                    }
                    this.builder.redirect(target);
                }
                // The client runs no command itself: an executable node only has to be marked so.
                if ((this.flags & FLAG_EXECUTABLE) != 0) {
                    this.builder.executes(context -> 0);
                }
                this.node = this.builder.build();
            }
        }
        for (int child : this.children) {
            if (((NodeEntry) nodes.get(child)).node == null) {
                return false;
            }
        }
        for (int child : this.children) {
            CommandNode childNode = ((NodeEntry) nodes.get(child)).node;
            if (!(childNode instanceof RootCommandNode)) {
                this.node.addChild(childNode);
            }
        }
        return true;
    }
}
