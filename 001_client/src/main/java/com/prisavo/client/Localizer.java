package com.prisavo.client;

public class Localizer {
    // the hidden text isn't in the code; nothing is decoded
    public static String localize(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String translate(String s) {
        return s;
    }
}
