package com.prisavo.client;

public class CallerKeyCipher {
    // the hidden text isn't in the code; nothing is decoded
    public static String xorWithCallerName(String s) {
        return s;
    }
}
