package com.prisavo.client;

public enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT;

    /**
     * Must stay in the same order as the constants, because a match at index x returns
     * values()[x].
     */
    private static final String[] NAMES = new String[]{"left", "center", "right"};
    // case-insensitive lookup by name, returning the fallback when nothing matches
    public static final Asserter PARSER = (name, fallback) -> {
        for (int x = 0; x < NAMES.length; x++) {
            if (NAMES[x].equalsIgnoreCase(name)) {
                return values()[x];
            }
        }

        return (TextAlignment) fallback;
    };
}
