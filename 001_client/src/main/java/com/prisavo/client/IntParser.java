/*
 * Parses strings to Integers for the Asserter interface, returning the caller's fallback when
 * parsing fails; the private constructor leaves INSTANCE as the only instance.
 */
package com.prisavo.client;

public final class IntParser implements Asserter {
    public Integer parseInteger(String string, Integer fallback) {
        if(string.endsWith("")) string = string.substring(0, string.length() - 2);
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return fallback;
        }
    }

    @Override
    public Object assertValue(String string, Object fallback) {
        // A fallback that is not an Integer fails this cast with a ClassCastException before any
        // parsing happens.
        return parseInteger(string, (Integer) fallback);
    }

    private IntParser() {
    }

    public static final IntParser INSTANCE = new IntParser();
}
