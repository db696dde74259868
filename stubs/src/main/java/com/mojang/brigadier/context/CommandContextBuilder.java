// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.RedirectModifier;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects what parsing finds (nodes, argument values, the command to run, the part after a
 * redirect) and builds the CommandContext from it.
 */
public class CommandContextBuilder<S> {
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
    private final CommandNode<S> rootNode;
    private S source;
    private Command<S> command;
    private CommandContextBuilder<S> child;
    private StringRange range;
    private RedirectModifier<S> modifier;
    private boolean forks;

    public CommandContextBuilder(S source, CommandNode<S> rootNode, int start) {
        this.source = source;
        this.rootNode = rootNode;
        this.range = StringRange.at(start);
    }

    public CommandContextBuilder<S> withSource(S source) {
        this.source = source;
        return this;
    }

    public S getSource() {
        return this.source;
    }



    public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
        this.arguments.put(name, argument);
        return this;
    }

    public Map<String, ParsedArgument<S, ?>> getArguments() {
        return this.arguments;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }


    /**
     * Adds a matched node; the range grows to cover it, and the node's redirect modifier is the
     * one this context applies.
     */
    public CommandContextBuilder<S> withNode(CommandNode<S> node, StringRange range) {
        this.nodes.add(new ParsedCommandNode<>(node, range));
        this.range = StringRange.encompassing(this.range, range);
        this.modifier = node.getRedirectModifier();
        this.forks = node.isFork();
        return this;
    }

    public List<ParsedCommandNode<S>> getNodes() {
        return this.nodes;
    }

    public StringRange getRange() {
        return this.range;
    }

    public CommandContextBuilder<S> withChild(CommandContextBuilder<S> child) {
        this.child = child;
        return this;
    }


    /**
     * The context of the last part after all redirects.
     */
    public CommandContextBuilder<S> getLastChild() {
        CommandContextBuilder<S> result = this;
        while (result.child != null) {
            result = result.child;
        }
        return result;
    }

    /**
     * A copy that can be parsed further without changing this one.
     */
    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(this.source, this.rootNode, this.range.getStart());
        copy.arguments.putAll(this.arguments);
        copy.nodes.addAll(this.nodes);
        copy.command = this.command;
        copy.child = this.child;
        copy.range = this.range;
        copy.modifier = this.modifier;
        copy.forks = this.forks;
        return copy;
    }

    public CommandContext<S> build(String input) {
        return new CommandContext<>(this.source, input, new LinkedHashMap<>(this.arguments), this.command, new ArrayList<>(this.nodes), this.child == null ? null : this.child.build(input), this.modifier, this.forks);
    }

    /**
     * Finds the node whose children complete the text at cursor: the node before the one under
     * the cursor, or the last node when the cursor is past them all (then the word starts one
     * space after it).
     */
    public SuggestionContext<S> findSuggestionContext(int cursor) {
        if (cursor < this.range.getStart()) {
            throw new IllegalStateException("Can't find node before cursor");
        }
        if (cursor > this.range.getEnd()) {
            if (this.child != null) {
                return this.child.findSuggestionContext(cursor);
            }
            if (!this.nodes.isEmpty()) {
                ParsedCommandNode<S> last = this.nodes.get(this.nodes.size() - 1);
                return new SuggestionContext<>(last.getNode(), last.getRange().getEnd() + 1);
            }
            return new SuggestionContext<>(this.rootNode, this.range.getStart());
        }
        CommandNode<S> previous = this.rootNode;
        for (ParsedCommandNode<S> node : this.nodes) {
            if (node.getRange().getStart() <= cursor && cursor <= node.getRange().getEnd()) {
                return new SuggestionContext<>(previous, node.getRange().getStart());
            }
            previous = node.getNode();
        }
        return new SuggestionContext<>(previous, this.range.getStart());
    }
}
