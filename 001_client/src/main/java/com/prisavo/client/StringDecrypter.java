package com.prisavo.client;

public class StringDecrypter {
    // the hidden text isn't in the code; nothing is decoded
    public static String decrypt(String s) {
        return s;
    }
}
