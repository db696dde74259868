package com.prisavo.client;

public class Messages2 {
    // the hidden text isn't in the code; nothing is decoded
    public static String get(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String resolve(String s) {
        return s;
    }
}
