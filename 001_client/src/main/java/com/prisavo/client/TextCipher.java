package com.prisavo.client;

public class TextCipher {
    // the hidden text isn't in the code; nothing is decoded
    public static String decrypt(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String xorText(String s) {
        return s;
    }
}
