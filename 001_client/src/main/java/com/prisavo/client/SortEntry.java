package com.prisavo.client;

public class SortEntry {
    // the hidden text isn't in the code; nothing is decoded
    public static String decodeString(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decodeText(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decryptString(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String get(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String message(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String resolve(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String translate(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String unmaskText(String s) {
        return s;
    }
}
