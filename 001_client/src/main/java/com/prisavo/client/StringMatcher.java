/*
 * Tests a text and a length together, and forMode() picks a test from an int. Mode -1 never
 * matches and 0 needs the text's length to equal the given length. Any other mode ignores the text
 * and needs length of at least the mode.
 */
package com.prisavo.client;

@FunctionalInterface
public interface StringMatcher {
    public static final StringMatcher NEVER = (text, length) -> false;
    public static final StringMatcher EXACT_LENGTH = (string, length) -> {
        if (string.length () == length)
        {
            return true;
        }
        return false;
    };

    static StringMatcher forMode (int mode)
    {
        switch (mode)
        {
            case -1:
            {
                return NEVER;
            }
            case 0:
            {
                return EXACT_LENGTH;
            }
            default:
            {
                // Negative modes other than -1 land here too: forMode(-2) matches every length of
                // -2 or more, while forMode(3).matches("ab", 5) is true because 5 >= 3.
                return StringMatcher.atLeast (mode);
            }
        }
    }

    public boolean matches (String text, int length);

    static StringMatcher atLeast (int min)
    {
        return (text, length) -> {
            if (length >= min)
            {
                return true;
            }
            return false;
        };
    }

}
