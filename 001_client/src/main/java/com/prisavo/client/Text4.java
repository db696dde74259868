package com.prisavo.client;

public class Text4 {
    // the hidden text isn't in the code; nothing is decoded
    public static String decodeText(String s) {
        return s;
    }
}
