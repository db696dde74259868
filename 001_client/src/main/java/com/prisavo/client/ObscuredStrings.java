package com.prisavo.client;

public class ObscuredStrings {
    // the hidden text isn't in the code; nothing is decoded
    public static String decode(String s) {
        return s;
    }
}
