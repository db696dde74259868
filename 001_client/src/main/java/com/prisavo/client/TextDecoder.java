package com.prisavo.client;

public class TextDecoder {
    // the hidden text isn't in the code; nothing is decoded
    public static String decode(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decodeString(String s) {
        return s;
    }
}
