package com.prisavo.client;

public final class BadIndexException extends IllegalArgumentException {
    public BadIndexException(TranslatableComponent castableId, int requestedIndex) {
        super(String.format("Invalid index %d requested for %s", requestedIndex, castableId));
    }

    // Decodes a string using the calling method and class names as the key.
    public static String decodeText(String text) {
        int ch;
        int i;
        // Frame 1 is the direct caller, so the key depends on the calling method and class. Moving
        // the call elsewhere changes the result.
        StackTraceElement[] stackTrace = new RuntimeException().getStackTrace();

        StackTraceElement caller = stackTrace[1];

        StringBuffer getClassName = new StringBuffer(caller.getClassName());
        String c = getClassName.insert(0, caller.getMethodName()).toString();

        ch = (3 ^ 5) << 4 ^ 5;
        int x = c.length() - 1;
        i = text.length();
        int t = x;
        char[] chars = new char[i];
        int k = (3 ^ 5) << 3;
        int c2 = (2 << 3) ^ 1;

        int i5 = i - 1;
        // Walks text from its end, alternating two fixed masks per char. The key steps back one
        // char per pair and wraps to its end. Output length equals input length.
        while (i5 >= 0) {
            chars[i5] = (char) (c2 ^ (text.charAt(i5) ^ c.charAt(x)));
            i5--;

            if (i5 < 0)
                break;

            chars[i5] = (char) (k ^ (text.charAt(i5) ^ c.charAt(x)));
            i5--;
            x--;

            if (x < 0)
                x = t;
        }

        return new String(chars);
    }

    public BadIndexException(TranslatableComponent locatable, String problem) {
        super(String.format("Error parsing: %s: %s", locatable, problem));
    }

    public BadIndexException(TranslatableComponent source, Throwable throwable) {
        super(String.format("Error while parsing: %s", source), throwable);
    }
}
