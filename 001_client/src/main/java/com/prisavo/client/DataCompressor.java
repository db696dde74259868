package com.prisavo.client;

public class DataCompressor {
    // the hidden text isn't in the code; nothing is decoded
    public static String decodeString(String s) {
        return s;
    }
}
