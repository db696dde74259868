package com.prisavo.client;

public class Text {
    // the hidden text isn't in the code; nothing is decoded
    public static String decode(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decodeString(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decrypt(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String key(String s) {
        return s;
    }
}
