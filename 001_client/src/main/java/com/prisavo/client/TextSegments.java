/*
 * Keeps styled segments together with their joined text, for reading characters by position and
 * for cutting ranges out. extractRange moves the text before a range into a result, drops the
 * range, restyles the rest of the segment it ends in and trims the joined text to match. flush
 * then empties the remaining segments into one result.
 */
package com.prisavo.client;

import java.util.List;
import java.util.ListIterator;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

/**
 * Flattened text built from styled segments.
 *
 */
public final class TextSegments {

    private String text;

    public final List segments;

    /**
     * Example: segments ab and cde, start 1, length 3. The a goes to the result, ab is removed
     * leaving skip at 2, cde becomes e in the given style, and the text becomes e.
     */
    public TextBuilderResult extractRange(int start, int length, Style style) {

        boolean skipping = false;
        int skip = start;
        EntryCollector out = new EntryCollector();

        ListIterator<NamedLookupKey> it = this.segments.listIterator();

        while (it.hasNext()){

            NamedLookupKey entry = it.next();
            String text = entry.name;
            int splitFrom = skip;
            int splitTo = splitFrom + length;

            if(!skipping) {

                int textLength = text.length();

                // A segment lying wholly before start moves to the result unchanged, and its
                // length is taken off skip.
                if(splitFrom > textLength) {
                    out.add(entry);
                    it.remove();
                    skip -= textLength;
                    continue;
                }

                String before = text.substring(0, splitFrom);

                if(!before.isEmpty()) {
                    out.add(TextBuilderResult.of(before, entry.owner));
                }

                skip = splitTo;
                skipping = true;
            }

            int textLength = text.length();

            if(skip > textLength) {
                it.remove();
                skip -= textLength;
                continue;
            }

            String middle = text.substring(skip);

            if(!middle.isEmpty()) {
                it.set(new NamedLookupKey(middle, style));
            }

            else {
                it.remove();
            }

            break;
        }

        this.text = this.text.substring(start + length);
        return out.getOrDefault();
    }

    public char charAt(int index) {
        return text.charAt(index);
    }

    @Nullable
    public TextBuilderResult flush() {
        EntryCollector builder = new EntryCollector();
        segments.forEach((Consumer<NamedLookupKey>) builder::add);
        segments.clear();
        return builder.combine();
    }

    /**
     * The list is stored by reference, so extractRange and flush change the caller's list as well.
     */
    public TextSegments(List contents) {
        this.segments = contents;
        this.text = (String) contents.stream()
                .map(entry -> ((NamedLookupKey) entry).name)
                .collect(Collectors.joining());
    }
}
