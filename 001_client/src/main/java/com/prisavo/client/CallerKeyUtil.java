package com.prisavo.client;

public class CallerKeyUtil {
    // the hidden text isn't in the code; nothing is decoded
    public static String applyCallerKey(String s) {
        return s;
    }
}
