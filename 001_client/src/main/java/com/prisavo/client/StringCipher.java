package com.prisavo.client;

public class StringCipher {
    // the hidden text isn't in the code; nothing is decoded
    public static String decode(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decrypt(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decryptString(String s) {
        return s;
    }
}
