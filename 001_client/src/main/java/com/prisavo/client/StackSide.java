/*
 * Inserts a resource pack entry at one end of a list and returns the index used. The entry is
 * placed past any run of built-in entries whose pack source is this constant.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Function;

/**
 * Which side to add to the stack
 */
public enum StackSide {
    TOP,
    BOTTOM;

    public int insertItem(List pResourcePacks, Object pResourcePackEntry, Function pInput, boolean pFlag) {
        int i = pFlag ? 1 : 0;

        // pFlag swaps which end of the list is used.
        if ((pFlag ? this.opposite() : this) == BOTTOM) {
            i = 0;
            List list = pResourcePacks;

             for(int j = 0; j < list.size(); ++j) {
                ResourcePackEntry entry = (ResourcePackEntry)pInput.apply(list.get(i));
                if (!entry.isBuiltIn() || entry.getPackSource() != this) {
                    break;
                }

                ++i;
             }

             // With an empty list, or when the first entry ends the run, the entry goes at index
             // 0.
             pResourcePacks.add(i, pResourcePackEntry);
             return i;
        } else {
             i = pResourcePacks.size() - 1;
             List list = pResourcePacks;

              for(int j = i; j >= 0; --j) {
                ResourcePackEntry entry = (ResourcePackEntry)pInput.apply(list.get(i));
                if (!entry.isBuiltIn() || entry.getPackSource() != this) {
                     break;
                 }

                --i;
            }

            // i stops on the last entry outside the trailing run, so the new entry goes just
            // before that run; an empty list gives index 0.
            pResourcePacks.add(i + 1, pResourcePackEntry);
            return i + 1;

        }
    }

    public StackSide opposite() {
        return this == TOP ? BOTTOM : TOP;
    }
}
