package com.prisavo.client;

public class StringDecryptor {
    // the hidden text isn't in the code; nothing is decoded
    public static String decryptString(String s) {
        return s;
    }
}
