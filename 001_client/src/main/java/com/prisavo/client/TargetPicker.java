/*
 * Builds pickers from lines of text by pairing each line with its measured glyph width in a
 * PairedHolder and wrapping the immutable list in an EntryListRenderer; empty input yields the
 * shared NONE picker instead. The factories differ only in their source: TextNode varargs, a
 * TextNode list, or text wrapped at colWidth, either capped at maxRows lines or kept whole.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public interface TargetPicker {
    public static final TargetPicker NONE = new PassThroughMapper();

    public int indexAt(PoseStack poseStack, int x, int y);

    public int bestScore(PoseStack poseStack, int x, int y, int width, int height);

    public int pickScore(PoseStack poseStack, int x, int y, int width, int height);

    public int scoreAt(PoseStack poseStack, int x, int y, int width, int height);

    public int count();

    /**
     * An empty list returns the shared NONE instance rather than a new renderer.
     */
    public static TargetPicker ofList(TextRenderer font, List list) {
        if (list.isEmpty()) {
            return NONE;
        } else {
            return new EntryListRenderer(list, font);
        }
    }

    public static TargetPicker ofEntries(TextRenderer font, TextNode... nodes) {
        return TargetPicker.ofList(font, Arrays.stream(nodes).map(TextNode::getContents).map(content -> new PairedHolder(content, font.measureGlyph(content))).collect(ImmutableList.toImmutableList()));
    }

    public static TargetPicker ofIds(TextRenderer font, List<TextNode> ids) {
        return TargetPicker.ofList(font, ids.stream().map(TextNode::getContents).map(content -> new PairedHolder(content, font.measureGlyph(content))).collect(ImmutableList.toImmutableList()));
    }

    /**
     * A maxRows of 0 leaves no lines and so returns NONE; a negative maxRows makes Stream.limit
     * throw IllegalArgumentException.
     */
    public static TargetPicker ofLimited(TextRenderer font, TextBuilderResult text, int colWidth, int maxRows) {
        return TargetPicker.ofList(font, ((List<OrderedText>) font.splitLines(text, colWidth)).stream().limit(maxRows).map(line -> new PairedHolder(line, font.measureGlyph(line))).collect(ImmutableList.toImmutableList()));
    }

    public static TargetPicker ofAll(TextRenderer font, TextBuilderResult text, int colWidth) {
        return TargetPicker.ofList(font, ((List<OrderedText>) font.splitLines(text, colWidth)).stream().map(line -> new PairedHolder(line, font.measureGlyph(line))).collect(ImmutableList.toImmutableList()));
    }
}
