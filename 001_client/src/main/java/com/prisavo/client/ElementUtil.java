/*
 * Gives positional lookup over an iterator or an immutable list, returning null instead of
 * throwing for a null source, a negative index or an index past the end; elements are cast to
 * PartModel.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public final class ElementUtil {
    /**
     * On success this uses up index + 1 elements, and fewer when the iterator runs out; for
     * example, index 2 skips two elements and returns the third.
     */
    public static PartModel iteratorElementAt(Iterator iterator, int index) {
        if (iterator == null) {
            return null;
        } else if (index < 0) {
            return null;
        } else {
            int i = 0;

            while (i < index) {
                if (!iterator.hasNext()) {
                    return null;
                }
                PartModel skipped = (PartModel) iterator.next();
                i++;
            }

            if (!iterator.hasNext()) {
                return null;
            } else {
                return (PartModel) iterator.next();
            }
        }
    }

    /**
     * Bounds are checked first, so list.get is never reached with an index out of range.
     */
    public static PartModel listElementAt(ImmutableList list, int index) {
        if (list == null) {
            return null;
        } else if (index < 0) {
            return null;
        } else if (index >= list.size()) {
            return null;
        } else {
            PartModel element = (PartModel) list.get(index);
            return element;
        }
    }
}
