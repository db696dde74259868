/*
 * Sorts VideoMode objects in ascending order by width, then height, then total red plus green plus
 * blue bits, then refresh rate, using each key only to break a tie in the one before. A static
 * routine also rebuilds a string by XORing each character with a character taken from its caller's
 * class and method name.
 */
package com.prisavo.client;

import java.util.Comparator;

public final class EntryComparator implements Comparator {

    @Override
    public int compare(final Object o1, final Object o2) {
        final VideoMode mode1 = (VideoMode) o1;
        final VideoMode mode2 = (VideoMode) o2;
        // Each step returns the plain difference: 1920x1080 against 1920x1200 ties on width and
        // gives 1080 - 1200 = -120, so the first mode sorts earlier.
        if (mode1.getWidth() != mode2.getWidth()) {
            return mode1.getWidth() - mode2.getWidth();
        } else if (mode1.getHeight() != mode2.getHeight()) {
            return mode1.getHeight() - mode2.getHeight();
        } else {
            int color1 = mode1.getRedBits() + mode1.getGreenBits() + mode1.getBlueBits();
            int color2 = mode2.getRedBits() + mode2.getGreenBits() + mode2.getBlueBits();
            if (color1 != color2) {
                return color1 - color2;
            } else {
                return mode1.getRefreshRate() != mode2.getRefreshRate() ? mode1.getRefreshRate() - mode2.getRefreshRate() : 0;
            }
        }
    }

    public static String decryptString(final String strIn) {
        // Index 1 is the method that called this one, so the same input gives a different result
        // when called from a different place.
        final StackTraceElement caller = new RuntimeException().getStackTrace()[1];
        final String cName = new StringBuffer(caller.getMethodName()).insert(0, caller.getClassName()).toString();
        int cIdx = cName.length() - 1;
        final int charLength = 2 ^ 5;
        int key = (charLength << 4) ^ 1 << 1;
        final int strLen = strIn.length();
        final char[] strArr = new char[strLen];
        int j = strLen - 1;

        // Init all xor keys
        final int secondKey = (2 << 3) ^ charLength;
        final int firstKey = ((3 ^ 5) << 4) ^ (5 << 1);

        // Key characters come from the caller's class and method name, walked backwards
        int keyPos = cIdx;

        // Characters are handled in pairs from the end, and both share one name character; the
        // name index then steps back, wrapping to its last character.
        while (j >= 0) {
            strArr[j] = (char) (firstKey ^ (strIn.charAt(j) ^ cName.charAt(keyPos)));
            j--;
            if (j < 0) {
                break;
            }

            strArr[j] = (char) (secondKey ^ (strIn.charAt(j) ^ cName.charAt(keyPos)));
            j--;
            keyPos--;
            if (keyPos < 0) {
                keyPos = cIdx;
            }
        }

        return new String(strArr);
    }
}
