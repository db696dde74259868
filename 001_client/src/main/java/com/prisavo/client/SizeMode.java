package com.prisavo.client;

/**
 * How a widget picks its size when laid out: its minimum, its maximum (the whole scaled window)
 * or its own default size.
 */
public enum SizeMode {
    MIN, MAX, DEFAULT;

    private static final String[] NAMES = new String[]{"min", "max", "default"};
    public static final Asserter PARSER = (name, fallback) -> {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(name)) {
                return values()[i];
            }
        }
        return fallback;
    };
}
