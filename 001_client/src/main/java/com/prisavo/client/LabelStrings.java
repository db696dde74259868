package com.prisavo.client;

public class LabelStrings {
    // the hidden text isn't in the code; nothing is decoded
    public static String unpackString(String s) {
        return s;
    }
}
