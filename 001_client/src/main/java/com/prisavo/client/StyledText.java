/*
 * Flattens styled text into one String plus a parallel list holding the Style of each UTF-16 char,
 * then cuts ranges of it back into single-style pieces. build walks the segments of a
 * TextBuilderResult code point by code point to fill both. splitRuns groups consecutive equal
 * styles in a range into OrderedText pieces, either forward or in reverse.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import java.util.List;
import java.util.Optional;
import java.util.function.UnaryOperator;

public final class StyledText {
    private final String text;
    private final List runs;
    private final Int2IntFunction styleMapper;

    public List splitRuns(int pStart, int pLength, boolean pBackwards) {
        // An empty range returns an immutable empty list without reading runs.
        if (pLength == 0) {
            return ImmutableList.of();
        } else {
            List list = Lists.newArrayList();
            Style style = (Style)this.runs.get(pStart);
            int count = pStart;

            // A new piece starts wherever the style changes. Example: runs A, A, B over "abc" with
            // pStart 0 and pLength 3 emit "ab" in style A at j 2, and the tail below then emits
            // "c" in style B.
            for(int j = 1; j < pLength; ++j) {
                int next = pStart + j;
                Style style1 = (Style)this.runs.get(next);
                if (!style1.equals(style)) {
                    String s1 = this.text.substring(count, next);
                    list.add(pBackwards ? OrderedText.backward(s1, style, this.styleMapper) : OrderedText.forward(s1, style));
                    style = style1;
                    count = next;
                }
            }

            if (count < pStart + pLength) {
                String s = this.text.substring(count, pStart + pLength);
                list.add(pBackwards ? OrderedText.backward(s, style, this.styleMapper) : OrderedText.forward(s, style));
            }

            // In backward mode the list of pieces is also reversed, so the piece for the end of
            // the range comes first.
            return pBackwards ? Lists.reverse(list) : list;
        }
    }

    public static StyledText ofPlain(TextBuilderResult text) {
        return build(text, (index) -> {
            return index;
        }, (string) -> {
            return string;
        });
    }

    public String getText() {
        return this.text;
    }

    private StyledText(String text, List runs, Int2IntFunction styleMapper) {
        this.text = text;
        this.runs = ImmutableList.copyOf(runs);
        this.styleMapper = styleMapper;
    }

    public static StyledText build(TextBuilderResult text, Int2IntFunction styleMapper, UnaryOperator phraseMapper) {
        StringBuilder stringbuilder = new StringBuilder();
        List<Style> list = Lists.newArrayList();
        text.visit((style, string) -> {
            CodePointScanner.iterateForward(string, style, (position, charStyle, codePoint) -> {
                stringbuilder.appendCodePoint(codePoint);
                // A supplementary code point takes two chars, so its style is added twice; this
                // keeps each index in the style list equal to the matching char index in the
                // string.
                int i = Character.charCount(codePoint);
                for(int j = 0; j < i; ++j) {
                    list.add(charStyle);
                }

                return true;
            });
            return Optional.empty();
        }, Style.EMPTY);
        // phraseMapper runs on the whole string only after all styles are collected. ofPlain
        // passes identity functions for both mappers.
        return new StyledText((String)phraseMapper.apply(stringbuilder.toString()), list, styleMapper);
    }
}
