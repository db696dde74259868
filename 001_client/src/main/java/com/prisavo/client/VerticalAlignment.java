/*
 * Three vertical alignments, with a parser that matches a name case-insensitively against names
 * listed in constant order and returns the fallback when none match.
 */
package com.prisavo.client;

public enum VerticalAlignment {
    TOP, CENTER, BOTTOM;

    private static final String[] alignmentNames = new String[]{"top", "center", "bottom"};
    public static final Asserter PARSER = (name, fallback) -> {
        for (int i = 0; i < alignmentNames.length; i++) {
            if (alignmentNames[i].equalsIgnoreCase(name)) {
                return VerticalAlignment.values()[i];
            }
        }
        return fallback;
    };
}
