package com.prisavo.client;

public class TextLookup {
    // the hidden text isn't in the code; nothing is decoded
    public static String decrypt(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String key(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String lookup(String s) {
        return s;
    }
}
