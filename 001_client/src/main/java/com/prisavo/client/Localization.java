package com.prisavo.client;

public class Localization {
    // the hidden text isn't in the code; nothing is decoded
    public static String unpackString(String s) {
        return s;
    }
}
