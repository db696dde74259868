package com.prisavo.client;

public class ImageFormat {
    // the hidden text isn't in the code; nothing is decoded
    public static String unmaskText(String s) {
        return s;
    }
}
