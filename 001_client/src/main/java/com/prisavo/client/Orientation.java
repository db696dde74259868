/*
 * Two orientations with a case-insensitive name lookup that returns a fallback for unknown names.
 */
package com.prisavo.client;

public enum Orientation {
    VERTICAL, HORIZONTAL;

    /**
     * Must stay in declaration order, since BY_NAME maps an index here to values()[i].
     */
    private static final String[] NAMES = new String[]{"vertical", "horizontal"};

    public static final Asserter BY_NAME;

    static {
        BY_NAME = (name, fallback) -> {
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i].equalsIgnoreCase(name))
                    return values()[i];
            }

            return (Orientation) fallback;
        };
    }
}
