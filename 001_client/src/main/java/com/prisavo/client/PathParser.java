package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.List;

/**
 * Reads a path into tag data, such as {@code a.b[0]}, {@code list[{id:"x"}].count} or
 * {@code {flag:1b}.inner}, into the CommandChain of steps that walks it. The steps are:
 * <ul>
 * <li>{@code name} or {@code "quoted name"}: the child of a compound (KeyedDataOperation);</li>
 * <li>{@code name{...}}: that child, kept only if it matches the compound (NestedTagAccessor);</li>
 * <li>{@code {...}} at the very start: the root itself if it matches (FilteredEntityCollector);</li>
 * <li>{@code [n]}: one list element, counted from the end when negative (IndexedTagOperation);</li>
 * <li>{@code []}: every list element (ListContentsHandler);</li>
 * <li>{@code [{...}]}: the list elements that match the compound (ItemFilterCollector).</li>
 * </ul>
 * Named steps are joined by dots; brackets and braces follow a step directly. The path ends at
 * the end of the text or at a space.
 */
public final class PathParser {

    public CommandChain parse(StringReader reader) throws CommandSyntaxException {
        List<ItemGatherer> steps = Lists.newArrayList();
        Object2IntMap positions = new Object2IntOpenHashMap();
        int start = reader.getCursor();
        boolean first = true;

        while (reader.canRead() && reader.peek() != ' ') {
            ItemGatherer step = this.parseStep(reader, first);
            steps.add(step);
            // The offset just past the step, so an error can quote the path up to it.
            positions.put(step, reader.getCursor() - start);
            first = false;
            if (reader.canRead()) {
                char next = reader.peek();
                if (next != ' ' && next != '[' && next != '{') {
                    reader.expect('.');
                }
            }
        }

        if (steps.isEmpty()) {
            throw PathArgumentErrors.INVALID_NODE.createWithContext(reader);
        }

        return new CommandChain(reader.getString().substring(start, reader.getCursor()), steps.toArray(new ItemGatherer[0]), positions);
    }

    private ItemGatherer parseStep(StringReader reader, boolean first) throws CommandSyntaxException {
        switch (reader.peek()) {
            case '{':
                if (!first) {
                    throw PathArgumentErrors.INVALID_NODE.createWithContext(reader);
                }
                return new FilteredEntityCollector(new TagParser(reader).parseCompound());
            case '[':
                reader.skip();
                if (!reader.canRead()) {
                    throw PathArgumentErrors.INVALID_NODE.createWithContext(reader);
                }
                char inside = reader.peek();
                if (inside == '{') {
                    CompoundTag pattern = new TagParser(reader).parseCompound();
                    reader.expect(']');
                    return new ItemFilterCollector(pattern);
                } else if (inside == ']') {
                    reader.skip();
                    return ListContentsHandler.INSTANCE;
                } else {
                    int index = reader.readInt();
                    reader.expect(']');
                    return new IndexedTagOperation(index);
                }
            case '"':
                return this.parseNamedStep(reader, reader.readString());
            default:
                return this.parseNamedStep(reader, this.readName(reader));
        }
    }

    private ItemGatherer parseNamedStep(StringReader reader, String name) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '{') {
            return new NestedTagAccessor(name, new TagParser(reader).parseCompound());
        }
        return new KeyedDataOperation(name);
    }

    /**
     * An unquoted name runs up to the next dot, bracket, brace, quote or space.
     */
    private String readName(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && isNameChar(reader.peek())) {
            reader.skip();
        }

        if (reader.getCursor() == start) {
            throw PathArgumentErrors.INVALID_NODE.createWithContext(reader);
        }

        return reader.getString().substring(start, reader.getCursor());
    }

    private static boolean isNameChar(char c) {
        return c != ' ' && c != '"' && c != '[' && c != ']' && c != '.' && c != '{' && c != '}';
    }
}
