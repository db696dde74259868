/*
 * Keeps one process-wide Proxy that can be set once. It also holds a string transform whose output
 * depends on which method calls it.
 */
package com.prisavo.client;

import java.net.Proxy;

public final class ProxyHolder {
    private static Proxy proxy;

    public static Proxy getProxy() {
        return proxy;
    }

    /**
     * Only the first non-null proxy is kept, and later calls are ignored. Passing null while none
     * is set changes nothing and leaves the next call free to set one.
     */
    public static void setProxy(Proxy a) {
        if(ProxyHolder.proxy == null) {
            ProxyHolder.proxy = a;
        }
    }

    public static String decodeString(String text) {
        // Frame 1 is the direct caller. The same input gives different output from different
        // methods or classes, so moving a call site changes the result.
        StackTraceElement stackTraceElement = new RuntimeException().getStackTrace()[1];

        // Builds the key from the method name followed by the class name; the walk below starts at
        // its last char.
        String methodClass = new StringBuffer(stackTraceElement.getMethodName()).append(stackTraceElement.getClassName()).toString();
        int methodClassOff = methodClass.length() - 1;
        int methodClassIdx = methodClassOff;

        int spareMask = (2 ^ 5) << 3 ^ 1;
        int xorMask1 = 2 << 3 ^ 5;
        int xorMask2 = 5 << 3 ^ 5;

        int textLen = text.length();
        int textIdx = textLen - 1;
        char[] decoded = new char[textLen];

        // Walks the text from its end; every two characters share one character of the caller's method and class name
        while(textIdx >= 0) {
            // Each output char is the input char XORed with a key char and a fixed mask. The two
            // masks alternate, and the output is always as long as the input, so an empty input
            // gives an empty string.
            decoded[textIdx] = (char) (xorMask2 ^ (text.charAt(textIdx) ^ methodClass.charAt(methodClassIdx)));
            textIdx--;
            if(textIdx < 0) {
                break;
            }
            decoded[textIdx] = (char) (xorMask1 ^ (text.charAt(textIdx) ^ methodClass.charAt(methodClassIdx)));
            textIdx--;

            methodClassIdx--;
            if(methodClassIdx < 0) {
                methodClassIdx = methodClassOff;
            }
        }

        return new String(decoded);
    }
}
